package app.lifecycle.gate

import androidx.lifecycle.Observer

// Forwards a change only while the owner is pending, then clears the flag.
internal class GatedObserver(
    val owner: MutableLiveData2<*>,
    val observer: Observer<Any?>
) : Observer<Any?> {
    /**
     * The flag is cleared only after forwarding, so a change arriving while not pending is dropped
     * and each pending set lets exactly one value through.
     */
    override fun onChanged(value: Any?) {
        if (owner.pending) {
            observer.onChanged(value)
            owner.pending = false
        }
    }
}
