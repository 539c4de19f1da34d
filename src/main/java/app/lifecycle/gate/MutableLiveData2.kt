package app.lifecycle.gate

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData for one-time events (navigate, show a dialog, toast): each value set is delivered to
 * one observer once, and not again when a screen re-subscribes after a configuration change.
 */
class MutableLiveData2<T> : MutableLiveData<T> {

    constructor() : super()

    constructor(value: T) : super(value)

    /** True from a set until an observer has received the value (see GatedObserver). */
    internal var pending: Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, GatedObserver(this, observer as Observer<Any?>))
    }

    @MainThread
    override fun setValue(value: T?) {
        pending = true
        super.setValue(value)
    }
}
