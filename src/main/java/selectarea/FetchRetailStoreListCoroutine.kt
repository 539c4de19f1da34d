/*
 * Replaces the stores in the view model's list with those of one area, then refreshes the live
 * data.
 */
package selectarea

import app.livedata.refreshNonNullLiveData
import com.torlanix.px.selectstore.model.RetailStoreWrapper

suspend fun SelectAreaViewModel.fetchRetailStoreListByArea(areaId: Int, forceRefresh: Boolean?) {
    val wrappers: MutableList<RetailStoreWrapper> = retailStores.value

    val repos = try {
        // The list is cleared before the fetch, so a failing fetch leaves it empty and returns
        // without a refresh.
        wrappers.clear()
        repo.fetchRetailStoreByArea(areaId, forceRefresh)
    } catch (e: Exception) {
        return
    }

    try {
        wrappers.addAll(repos)
        retailStores.refreshNonNullLiveData()
    } catch (e: Exception) {
        return
    }
}
