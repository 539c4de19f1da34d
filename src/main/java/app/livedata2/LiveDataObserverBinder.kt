/*
 * Registers observers on a live-data map and keeps, for each registration, a closure that can
 * later remove that observer again.
 */
package app.livedata2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

class LiveDataObserverBinder {

    /**
     * Gains one closure per observeWith call, in call order; registering the same observer twice
     * stores two closures.
     */
    internal val disposers: MutableList<() -> Unit> = mutableListOf()

    /**
     * This is a member extension, so it can be called only where a binder is in scope, for example
     * inside with(binder).
     */
    fun <K, T> MutableLiveDataMap<K, T>.observeWith(
        lifecycleOwner: LifecycleOwner,
        key: K,
        observer: Observer<T>
    ) {
        this.observe2(lifecycleOwner, key, observer)
        // The stored closure removes the observer from every key of the map, not only from key.
        disposers.add {
            this.removeObserver2(observer)
        }
    }

    /** [observeWith] in the form the cards call it (the map first: BackInStockProductCardView, product.card2.ProductCardViewHolder). */
    @JvmName("observeWithMap")
    fun <K, T> observeWith(map: MutableLiveDataMap<K, T>, lifecycleOwner: LifecycleOwner, key: K, observer: Observer<T>) =
        map.observeWith(lifecycleOwner, key, observer)

}
