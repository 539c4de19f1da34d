/*
 * Fetches catering reservation orders with a GraphQL query and writes the parsed module wrappers
 * into the list positions held in selectedIndexes. Module items arrive through addModuleResponse.
 * Each fetch, whether one-off from refreshData or repeated by the poller, parses the orders
 * against every collected item and passes the non-null results to updateModuleData. As a
 * view-state observer it recomputes the target positions when items change, pauses or restarts the
 * poller by visible range, and stops or recreates it on lifecycle events. Every entry point except
 * addModuleResponse returns early while isFeatureEnabled is false.
 */
package app.membercard

import androidx.lifecycle.Lifecycle
import app.cms.view.CmsRepo
import app.cms.view.ReplaceModulesAction
import app.cms.view.ViewStateObservable
import app.cms.view.query
import app.errorhandling.ErrorHandler
import app.helper.FeatureFlags
import app.settings.AppConfig
import app.util.Poller
import com.apollographql.apollo.api.Response
import cms.item.ViewItem
import cms.module.CmsModuleItem
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.data.model.cms.parser.CmsCateringReservationOrdersParser
import com.torlanix.graphql.api.catering.Android_reservationOrderListQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal data class CateringReservationOrderModuleDataUpdater(
    private val cmsRepo: CmsRepo,
    private val updateModuleData: ReplaceModulesAction
) : CateringModuleDataUpdater, ViewStateObservable.ViewStateObserver {

    override val type: CmsModuleEnum
        get() = CmsModuleEnum.CateringReservationOrders

    /**
     * Module items registered so far; every refresh builds one wrapper per item, dropping those
     * the parser yields nothing for.
     */
    private val moduleResponses = mutableListOf<CmsModuleItem<*, *>>()
    private var selectedIndexes: MutableList<Int> = mutableListOf()
    private var poller: Poller<Response<Android_reservationOrderListQuery.Data>>? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling later refreshes, and Main means
     * results are applied on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun addModuleResponse(moduleResponse: CmsModuleItem<*, *>) {
        moduleResponses.add(moduleResponse)
    }

    /**
     * This block runs after the poller field's null initializer above, so the poller it creates is
     * not overwritten.
     */
    init {
        createPoller()
    }

    override fun onItemsChanged(data: ArrayList<*>) {
        // positions of the items with view type 20
        selectedIndexes = if (isFeatureEnabled()) {
            data.indices.filter {
                (data[it] as? ViewItem<*>)?.type == 20
            }.toMutableList()
        } else {
            mutableListOf()
        }
    }

    override fun onVisibleRange(start: Int, end: Int) {
        if (!isFeatureEnabled()) {
            return
        }
        // For example, with selectedIndexes [3, 8] and a visible range of 0 to 5, position 3 falls
        // inside, so polling is resumed.
        val visible = selectedIndexes.any { it in start..end }
        if (visible) {
            // restart polling once one of the items is visible again
            poller?.let {
                if (!it.isActive) {
                    it.start()
                }
            }
        } else {
            poller?.let {
                if (it.isActive) {
                    // Sets the active flag to false rather than calling stop, so the same poller
                    // can be started again when an item scrolls back into view.
                    it.isActive = false
                }
            }
        }
    }
    override fun onLifecycleEvent(event: Lifecycle.Event) {
        if (!isFeatureEnabled()) {
            return
        }
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                // Polling stays stopped until ON_RESUME builds a fresh poller.
                poller?.stop()
            }
            Lifecycle.Event.ON_RESUME -> {
                // The old poller is stopped and a new one replaces it.
                poller?.stop()
                createPoller()
            }
            else -> {}
        }
    }
    override fun refreshData() {
        if (!isFeatureEnabled()) {
            return
        }
        scope.launch {
            try {
                val query = Android_reservationOrderListQuery(AppConfig.minAppVersion)
                // Only the network call runs on IO; execution returns to Main before the shared
                // lists are read.
                val response = withContext(Dispatchers.IO) {
                    query.query()
                }
                moduleResponses.mapNotNull {
                    buildCateringWrapper(this@CateringReservationOrderModuleDataUpdater, response, it)
                }.let {
                    // Uses the positions known when the response arrives, not those at launch
                    // time.
                    updateModuleData(selectedIndexes, it)
                }
            } catch (error: Throwable) {
                ErrorHandler.handleError(error)
            }
        }
    }

    /**
     * Poller
     */
    private fun createPoller() {
        if (!isFeatureEnabled()) {
            return
        }
        // Each poll runs the same query as refreshData and applies the result the same way.
        poller = Poller<Response<Android_reservationOrderListQuery.Data>>(
            execute = {
                val query = Android_reservationOrderListQuery(AppConfig.minAppVersion)
                withContext(Dispatchers.IO) {
                    query.query()
                }
            },
            onUpdate = { response ->
                moduleResponses.mapNotNull {
                    buildCateringWrapper(this, response, it)
                }.let {
                    updateModuleData(selectedIndexes, it)
                }
            }
        ).apply { start() }
    }
    companion object {
        /**
         * Both the global flag and the app setting must be on.
         */
        fun isFeatureEnabled() = FeatureFlags.isEnabled() && AppConfig.getAppSettingPrefs2().isEnableCmsInlineModuleType

        fun buildCateringWrapper(
            cateringReservationOrderModuleDataUpdater: CateringReservationOrderModuleDataUpdater,
            response: Response<Android_reservationOrderListQuery.Data>?,
            it: CmsModuleItem<*, *>
        ): CmsModuleWrapper<CmsCateringReservationOrders>? {
            // A null response or any missing level of the data path gives an empty order list,
            // which is still parsed.
            val orders = (response?.data?.catering?.reservationOrders?.toList() ?: emptyList())
            val parser =
                CmsCateringReservationOrdersParser(orders, isFeatureEnabled())
            // Keeps only the first wrapper the parser returns, or null if it returns none.
            return parser.parse(it).firstOrNull()
        }
    }
}
