/*
 * Rebuilds the sale page's paged lists, one per stored service entry, inside the view model this
 * function extends. It reads the saved service list, clears pagedListMap and pageStateMap, and
 * seeds an empty mediator for each service. Each service then gets a data source factory, a setup
 * run on the lifecycle context and a LivePagedListBuilder whose output feeds that service's
 * mediator. The factory is also kept in pageStateMap under the same key. Once every service is
 * wired, the service list is posted for observers, and any failure is reported only when
 * shouldReport is true.
 */
package app.telremex.callbacks

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.errorhandling.ErrorHandler
import app.livedata.TrackedMediatorLiveData
import app.cookie.RetailStorePrefs
import app.salepage.ServiceData
import app.salepage.ServiceType
import app.salepage.ui.SalePageOrder
import app.galtemex.SelectedTelreMexFilterOption
import app.telremex.TelreMexParams
import app.telremex.paging.TelreMexDataSourceFactory
import com.torlanix.px.telremex.PxTelreMexMainViewModel
import com.torlanix.px.telremex.data.ServicePageWrapper
import kotlinx.coroutines.withContext

suspend fun PxTelreMexMainViewModel.setupSalePageDataFactory(
    shouldReport: Boolean = true,
    themeCollectionId: Int,
    lifecycleScope: LifecycleCoroutineScope,
    salePageOrderKey: SalePageOrder,
) {
    try {
        // An empty stored list is swapped for a single no-service entry, so the loop below always
        // builds at least one page.
        val serviceDataList = RetailStorePrefs.getInstance(repo.context).getServiceList()
            .takeIf { it.isNotEmpty() }
            ?: listOf(ServiceData("", ServiceType.NoService))
        val sourceList = serviceDataList.map { ServicePageWrapper(it.text, it.type) }
        // Both maps are cleared so keys from an earlier call cannot outlive the new service list.
        pagedListMap.clear()
        pageStateMap.clear()
        // Mediators are created before the loop so the pagedListMap lookup further down finds an
        // entry for every wrapper.
        sourceList.forEach { pagedListMap[it] = TrackedMediatorLiveData() }
        // Computed once and shared by every factory built in the loop.
        val isBranded = repo.getIsCuratorable(themeCollectionId)
        // Detaches whatever sources an earlier setup attached, so old page events stop flowing.
        pageEventSubject.removeAllSources()
        sourceList.forEach { servicePageWrapper ->
            val mDataSourceFactory = TelreMexDataSourceFactory(
                workScope = viewModelScope,
                lifeCycleScope = lifecycleScope,
                repository = repo,
                salePageParams = TelreMexParams(
                    categoryId = themeCollectionId,
                    orderBy = salePageOrderKey,
                    isCuratorable = isBranded,
                    filterOption = SelectedTelreMexFilterOption(),
                    locationId = RetailStorePrefs.getInstance(repo.context).locationId2,
                    serviceType = servicePageWrapper.serviceType.value
                )
            )
            // Suspends until the setup step finishes on the lifecycle scope's context, before the
            // paged list for this factory is built.
            withContext(lifecycleScope.coroutineContext) {
                PxSalePageDataSetupCoroutine(this@setupSalePageDataFactory, mDataSourceFactory)()
            }
            // With page size and initial hint both 40, the first load asks for 40 items and later
            // loads 40 more. No placeholders means the list size equals the items loaded so far.
            val pagedListConfig = PagedList.Config.Builder()
                .setPageSize(40)
                .setInitialLoadSizeHint(40)
                .setEnablePlaceholders(false)
                .build()
            val result = LivePagedListBuilder(mDataSourceFactory, pagedListConfig).build()

            pagedListMap[servicePageWrapper]?.run {
                val pxSalePageWrapperPostLambda = PxSalePageWrapperPostLambda(this@setupSalePageDataFactory,servicePageWrapper)
                // Drops any earlier source so the mediator only follows the newest paged list.
                removeAllSources()
                addSource(result, pxSalePageWrapperPostLambda)
            }
            pageStateMap[servicePageWrapper] = mDataSourceFactory
        }
        // postValue lets this run off the main thread, and observers get the list only after both
        // maps are filled.
        servicePageList.postValue(sourceList)
    } catch (throwable: Throwable) {
        // If a throwable escapes mid-loop, the maps keep whatever services were set up before the
        // failure.
        if (shouldReport) {
            ErrorHandler.handleError(throwable)
        }
    }
}
