package menu

/** A screen's close action as the action bar's close item calls it (CloseActionProvider's listener). */
interface CloseAction {
    fun onClose()
}
