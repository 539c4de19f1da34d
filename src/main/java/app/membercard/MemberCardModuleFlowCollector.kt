/*
 * Collects a flow by treating each emission as a signal: it clears the member card's loading
 * state, then re-parses every stored request and writes the results to the member card positions.
 * The emitted value itself is never read.
 */
package app.membercard

import com.torlanix.data.model.cms.parser.CmsMemberCardParser
import kotlinx.coroutines.flow.FlowCollector

class MemberCardModuleFlowCollector<T>(private val updater: MemberCardModuleDataUpdater) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        updater.memberCard.setLoading(false)
        updater.updateModuleData(
            updater.memberCardIndices,
            updater.requests.map {
                CmsMemberCardParser(updater.memberCard)
                    .parse(it)
                    .firstOrNull()
            }
        )
    }
}
