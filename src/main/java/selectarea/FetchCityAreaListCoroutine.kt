/*
 * Loads city areas into the view model's existing list only when it is empty, then refreshes the
 * live data; any exception ends the call quietly.
 */
package selectarea

import app.livedata.refreshNonNullLiveData

suspend fun SelectAreaViewModel.fetchCityAreaList(forceRefresh: Boolean?) {
    try {
        if (cityAreas.value == null || cityAreas.value.isEmpty()) {
            cityAreas.value.addAll(repo.fetchCityAreaList(forceRefresh))
        }
    } catch (e: Exception) {
        return
    }

    try {
        cityAreas.refreshNonNullLiveData()
    } catch (e: Exception) {
        return
    }
}
