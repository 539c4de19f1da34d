package brivanor

import app.errorcode.ErrorSerialFormat
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler of the member zone's custom-link settings flow (a CDN call): the failure becomes
 * display code "007" against the CDN host, as the zone's other view-model handlers do with theirs
 * (007 and 009 are the two codes no other step uses; the tree does not say which is whose).
 */
internal class CustomLinkSettingsErrorFlow(private val viewModel: BrivaNorViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        throw viewModel.createDisplayCodeException(ErrorSerialFormat.ServiceHost.CDN, "007")
    }
}
