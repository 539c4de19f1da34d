package app.livedata

import androidx.lifecycle.MutableLiveData

/**
 * Will trigger observing again
 */
fun <T> MutableLiveData<T>.refreshLiveData() {
    // Without observers a repost would reach no one, so it is skipped.
    if (this.hasObservers()) {
        this.postValue(this.value)
    }
}

/**
 * Will trigger observing again
 */
fun <T : Any> NonNullMutableLiveData<T>.refreshNonNullLiveData() {
    // Same rule: posting only matters when something is observing.
    if (this.hasObservers()) {
        this.postValue(this.value)
    }
}
