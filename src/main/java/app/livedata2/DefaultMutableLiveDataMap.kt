/*
 * Subclass of the live-data map that builds every entry as a MutableLiveData2, seeding it only
 * when the given value is non-null.
 */
package app.livedata2

import androidx.lifecycle.MutableLiveData
import app.lifecycle.gate.MutableLiveData2

class DefaultMutableLiveDataMap<K, T>() : MutableLiveDataMap<K, T>() {
    override fun createEmptyLiveData(): MutableLiveData<T> {
        return MutableLiveData2()
    }

    override fun createLiveData(value: T?): MutableLiveData<T> {
        return value?.let { MutableLiveData2(it) } ?: MutableLiveData2()
    }
}
