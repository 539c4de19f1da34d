package vp

/**
 * What web.callbacks' FloatEventRunnable and ViewActionRunnable are posted with when their kind is
 * not 0: the listeners of one instance ([listenerSet]), told of its progress or that it is done.
 */
class ListenerHost<T>(@JvmField val listenerSet: ListenerSet<T>) {

    class ListenerSet<T>(@JvmField val instance: T) {
        @JvmField
        val listeners = ArrayList<Listener>()

        /** Tells each listener, in order, that [instance] is done. */
        fun notifyComplete() {
            for (listener in listeners) {
                listener.onComplete(instance)
            }
        }
    }

    interface Listener {
        fun onProgress(instance: Any?, progress: Float)
        fun onComplete(instance: Any?)
    }
}
