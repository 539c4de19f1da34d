/*
 * Keeps a lazily created LiveData for each key, alongside a map of last-known values, so a key
 * observed after its value was set starts out with that value. observe2 creates the entry on first
 * use, taking its start value from initialValues or leaving it empty. updateValue and updateAll
 * write initialValues and push into entries that already exist. removeObserver2 detaches an
 * observer and drops any entry left without observers.
 */
package app.livedata2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

open class MutableLiveDataMap<K, T>() : ObserverRemovable<K, T> {
    /**
     * A ConcurrentHashMap lets removeObserver2 remove entries while it iterates, without a
     * ConcurrentModificationException.
     */
    private val liveDataMap: MutableMap<K, MutableLiveData<T>> = ConcurrentHashMap()
    val initialValues: MutableMap<K, T> = mutableMapOf()

    open fun createEmptyLiveData(): MutableLiveData<T> {
        return MutableLiveData()
    }

    open fun createLiveData(value: T?): MutableLiveData<T> {
        return MutableLiveData(value)
    }

    fun observe2(lifecycleOwner: LifecycleOwner, key: K, observer: Observer<T>) {
        if (liveDataMap.containsKey(key).not()) {
            if (initialValues.containsKey(key)) {
                liveDataMap[key] = createLiveData(initialValues[key])
            } else {
                liveDataMap[key] = createEmptyLiveData()
            }
        }

        // The !! holds because the block above has just ensured that the entry exists.
        liveDataMap[key]!!.observe(lifecycleOwner, observer)
    }

    override fun removeObserver2(observer: Observer<T>) {
        liveDataMap.forEach {
            it.value.removeObserver(observer)
            if (it.value.hasObservers().not()) liveDataMap.remove(it.key)
        }
    }

    fun updateValue(key: K, value: T) {
        initialValues[key] = value
        // Keys nobody observes only get the stored value, which becomes the start value when they
        // are first observed.
        liveDataMap[key]?.value = value
    }

    fun updateAll(newValues: LinkedHashMap<K, T>) {
        // Snapshot of the current keys; every key not found in newValues is dropped at the end.
        // Example: entries a and b with newValues {b:1, c:2} gives b the value 1, stores c only,
        // and removes a.
        val needToRemove = mutableListOf<K>().apply { addAll(liveDataMap.keys) }

        initialValues.clear()
        newValues.forEach { (k: K, t: T) ->
            initialValues[k] = t

            if (liveDataMap.containsKey(k)) {
                needToRemove.removeAll {
                    it == k
                }
                liveDataMap[k]?.value = t
            }
        }

        needToRemove.forEach { key ->
            liveDataMap.remove(key)
        }
    }
}
