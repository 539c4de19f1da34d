package reload

/** A screen's reload action as the action bar's reload item calls it (ReloadActionProvider's listener). */
interface ReloadAction {
    fun onReload()
}
