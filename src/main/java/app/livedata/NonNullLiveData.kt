package app.livedata

import androidx.lifecycle.LiveData

/**
 * A type declaration wrapper to remind developer of [LiveData]'s not-null value.
 */
open class NonNullLiveData<T : Any>(value: T) : LiveData<T>(value) {
    /**
     * The initial value is non-null and setters accept only T, so the assertion relies on that.
     */
    override fun getValue(): T {
        return super.getValue()!!
    }
}
