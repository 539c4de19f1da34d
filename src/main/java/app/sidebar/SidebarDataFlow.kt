/*
 * Adapts a flow of sidebar query results into a flow of SidebarData. Nothing runs until collect is
 * called. At that point the upstream is collected once through a SidebarDataFlowCollector, which
 * converts each result and passes it on in the same order. Unlike MapSidebarQueryData, this path
 * also copies the referee flag.
 */
package app.sidebar

import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery

import app.dordaren.MappedFlow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SidebarDataFlow(
    private val upstream: MappedFlow<Android_getSidebarQuery.Data>
) : Flow<SidebarData> {

    /**
     * Fixed at true and passed to every collector, so each converted item is refreshed with true,
     * where MapSidebarQueryData passes false.
     */
    private val includeEmpty: Boolean = true

    override suspend fun collect(collector: FlowCollector<SidebarData>) {
        upstream.collect(
            SidebarDataFlowCollector(collector, includeEmpty)
        )
    }

    class SidebarDataFlowCollector(
        private val collector: FlowCollector<SidebarData>,
        private val includeEmpty: Boolean
    ) : FlowCollector<Android_getSidebarQuery.Data> {
        override suspend fun emit(value: Android_getSidebarQuery.Data) {
            collector.emit(
                SidebarData(
                    SidebarData.SidebarParams().also { parameters ->
                        with(parameters) {
                            cmsSidebarInfo = value.cmsSidebarInfo
                            couponList = value.couponList
                            shopECouponLists = value.shopECouponList?.toList() ?: emptyList()
                            shopCategoryListV2 = value.shopCategoryListV2
                            shopIntroduction = value.shopIntroduction
                            activityLists = value.activityList?.toList() ?: emptyList()
                            // Stays null when remoteConfig or its asAndroidRemoteConfig is null,
                            // because the safe calls short-circuit.
                            flag = value.remoteConfig?.asAndroidRemoteConfig?.isSidebarRefereeEnabled
                        }
                    }
                )
                    .also { response ->
                        response.refreshSidebar(includeEmpty)
                    }
            )
        }
    }
}
