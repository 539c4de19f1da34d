package liveevent

import androidx.lifecycle.MutableLiveData

/** Posts a bare event (no payload) to the observers of an event stream. */
fun MutableLiveData<Any>.postEvent() {
    postValue(Unit)
}
