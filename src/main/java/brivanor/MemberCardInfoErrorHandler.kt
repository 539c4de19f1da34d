package brivanor

import app.errorcode.ErrorSerialFormat
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler of the CRM shop member-card flow (an API-server call): the failure becomes display
 * code "009" against the API server, as the zone's other view-model handlers do with theirs (007
 * and 009 are the two codes no other step uses; the tree does not say which is whose).
 */
internal class MemberCardInfoErrorHandler(private val viewModel: BrivaNorViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        throw viewModel.createDisplayCodeException(ErrorSerialFormat.ServiceHost.ApiServer, "009")
    }
}
