/*
 * Loads the cities and their areas and hands them to the view model. When the reply says an
 * overseas location exists, an overseas entry is added as the last city; it has no areas. A failed
 * or unsuccessful request leaves the lists as they were.
 */
package app.cityarea

import app.api.continuation.WebApiClient
import app.container.AppContainer
import app.errorhandling.ErrorHandler
import app.resource.StringResources
import com.torlanix.data.model.newo2o.CityAreaListDataList

suspend fun CityAreaViewModel.fetchShopCityAreaList(logErrors: Boolean) {
    try {
        val response = WebApiClient.getShopCityAreaList(repo.configId)
        // Only this return code counts as success; any other reply is dropped without notice.
        if (response.returnCode == "API0001") {
            val list = response.cityAreaListData.lists.toCollection(arrayListOf())
            if (response.cityAreaListData.isOverseaLocationExist) {
                val overseaLocation = CityAreaListDataList()
                overseaLocation.id = -99
                overseaLocation.title =
                    AppContainer.getInstance().contextProvider.getContext().getString(StringResources.o2o_newlocation_footer_oversea)
                overseaLocation.cityAreaDataAreaLists = arrayListOf()
                list.add(overseaLocation)
            }
            applyCityAreaLists(list)
        }
    } catch (throwable: Throwable) {
        // Errors are swallowed either way; this flag only decides whether they reach the error
        // handler.
        if (logErrors) {
            ErrorHandler.handleError(throwable)
        }
    }
}
