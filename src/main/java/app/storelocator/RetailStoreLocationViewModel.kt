/*
 * Holds store-locator state as LiveData and runs one location request with a five-second wait.
 * updateLocation proceeds only while isUpdating is true, clears it, turns loading on and asks
 * locationManager for a location. LocationCallback posts results into location through its
 * locationResult alias. When the wait ends, loading is turned off, and refreshLiveData is called
 * on the repository if no location has arrived.
 */
package app.storelocator

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.helper.Location2
import app.helper.LocationManager
import app.lifecycle.gate.MutableLiveData2
import app.livedata.refreshLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class RetailStoreLocationViewModel(application: Application) : AndroidViewModel(application) {

    var isUpdating = false
    val location = MutableLiveData<Location2?>(null)
    var locationJob: Job? = null
    /**
     * Must be assigned before updateLocation runs, or the lateinit access throws.
     */
    lateinit var locationManager: LocationManager
    val locationResult = location

    fun updateLocation() {
        if (!isUpdating) return
        isUpdating = false
        loadingState.postValue(true)
        locationManager.requestLocation()

        val existingJob = locationJob
        if (existingJob != null) {
            existingJob.start()
        } else {
            locationJob = viewModelScope.launch {
                try {
                    // 5-second timeout for location resolution
                    repeat(5) { delay(1000) }
                    locationJob?.cancel()
                    locationJob = null
                    loadingState.postValue(false)
                    if (location.value == null) {
                        repository.value.refreshLiveData()
                    }
                } catch (_: Throwable) {
                    // ignore coroutine errors
                }
            }
        }
    }

    val loading = MutableLiveData(false)
    val loadingState = loading
    val permissions = MutableLiveData<Array<String>?>(null)
    val permissionsState = permissions
    /**
     * The holder is created on the first access to repository.value.
     */
    val repository = lazy { MutableLiveData2(StabilityHolder()) }
}
