/*
 * Chains onto SidebarDataFlow and maps each SidebarData through SidebarDataMapper as it is
 * collected. Each emission is the mapper's shared instance, mutated again before the next one.
 */
package app.sidebar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SidebarModelFlow(
    private val upstream: SidebarDataFlow
) : Flow<SidebarDataModel> {

    override suspend fun collect(collector: FlowCollector<SidebarDataModel>) {
        upstream.collect(
            SidebarModelFlowCollector(collector)
        )
    }

    class SidebarModelFlowCollector(
        private val collector: FlowCollector<SidebarDataModel>
    ) : FlowCollector<SidebarData> {
        override suspend fun emit(value: SidebarData) {
            collector.emit(SidebarDataMapper.toSidebarDataModel(value))
        }
    }
}
