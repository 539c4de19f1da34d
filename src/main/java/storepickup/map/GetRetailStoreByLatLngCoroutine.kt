/*
 * Loads stores near a map point and makes them the view model's current list, marking the first
 * result as selected and centering the camera on it. The progress flag is posted on before the
 * fetch and off after it, whether or not the fetch throws. On failure, the list, the selection and
 * the markers stay as they were.
 */
package storepickup.map

import app.livedata.refreshNonNullLiveData

import com.google.android.gms.maps.model.LatLng

suspend fun RetailStorePickupMapViewModel.getRetailStoreByLatLnt(latLng: LatLng, isOpenNow: Boolean?) {
    loadingState.value.postValue(ShowProgressBar(true))
    try {
        val list = repo.fetchRetailStoreList(
            latitude = latLng.latitude,
            longitude = latLng.longitude,
            isForceRefresh = isOpenNow
        )
        if (list.isNotEmpty()) {
            // With an empty result no store is flagged here and the camera does not move.
            list[0].isSelected = true
            cameraPosition.value.postValue(
                MoveCameraPosition(
                    LatLng(list[0].latitude, list[0].longitude)
                )
            )
        }
        updateStoreList(list)
        findSelectedStore()?.let { selectedWrapper ->
            selectedStore.value = selectedWrapper
        }
        // Notifies storeList observers, because the list was changed in place and its reference
        // stayed the same.
        storeList.refreshNonNullLiveData()
    } catch (e: Exception) {
        // On failure the current store list is kept
    }
    loadingState.value.postValue(ShowProgressBar(false))
}
