package refresh

/** Something with a retry button (MixedClickListener kind 2): the click runs its [refreshListener], if one is set. */
open class RefreshHolder {
    var refreshListener: RefreshListener? = null

    fun interface RefreshListener {
        fun refresh()
    }
}
