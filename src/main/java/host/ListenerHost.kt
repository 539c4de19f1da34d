package host

/**
 * What app.cms.view.DispatchRunnable's second kind is posted with: each listener of [owner] is
 * told that the owner's instance is ready.
 */
class ListenerHost(@JvmField val owner: Owner) {

    /** The instance whose data its listeners wait for. */
    class Owner(@JvmField val instance: Any?) {
        @JvmField
        val listeners = ArrayList<Listener>()
    }

    fun interface Listener {
        fun onDataReady(instance: Any?)
    }
}
