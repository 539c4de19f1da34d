/*
 * Type that can detach an observer without being told the key it was registered under.
 */
package app.livedata2

import androidx.lifecycle.Observer

interface ObserverRemovable<K, T> {
    fun removeObserver2(observer: Observer<T>)
}
