/*
 * Builds a fresh TelreMexDataSource each time paging asks for one. It exposes that source's
 * filter, empty and loading state through mediator LiveData that outlive any single source, so
 * observers keep the same objects across reloads.
 */
package app.telremex.paging

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.DataSource
import app.livedata.TrackedMediatorLiveData
import app.livedata.hideField
import app.telremex.TelreMexParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * salePageParams is read on each create call, so reassigning it affects only the sources made
 * afterwards.
 */
class TelreMexDataSourceFactory(
    private val workScope: CoroutineScope,
    private val lifeCycleScope: LifecycleCoroutineScope,
    private val repository: PxTelreMexRepository,
    var salePageParams: TelreMexParams,
) : DataSource.Factory<Int, TelreMexItem<*>>() {
    /**
     * The latest source made by create, replaced on each call.
     */
    internal var dataSource: TelreMexDataSource? = null

    internal val itemsLiveData = TrackedMediatorLiveData<OrderByDataWrapper>()
    val filterStateLive = itemsLiveData.hideField()

    private val emptyLiveData = TrackedMediatorLiveData<Boolean>()
    val emptyLive = emptyLiveData.hideField()

    private val loadingLiveData = TrackedMediatorLiveData<Boolean>()
    val loadingLive = loadingLiveData.hideField()

    override fun create(): DataSource<Int, TelreMexItem<*>> {
        val dataSource = TelreMexDataSource(
            workScope,
            repository,
            salePageParams,
        ).apply {
            this@TelreMexDataSourceFactory.dataSource = this
        }
        // On the lifecycle scope, each of the current source's three LiveData is passed to
        // addSourceAndForward on the matching mediator.
        lifeCycleScope.launch {
            this@TelreMexDataSourceFactory.dataSource?.run {
                itemsLiveData.addSourceAndForward(filterStateLive)
                emptyLiveData.addSourceAndForward(emptyLive)
                loadingLiveData.addSourceAndForward(loadingLive)
            }
        }
        return dataSource
    }
}
