/*
 * Calling it never returns; it always throws the view model's display-code exception for the CDN
 * host.
 */
package brivanor

import app.errorcode.ErrorSerialFormat

internal class PromotionListFlow(
        private val viewModel: BrivaNorViewModelV3
) {
    operator fun invoke(): Nothing {
        return throw viewModel.createDisplayCodeException(ErrorSerialFormat.ServiceHost.CDN, "002")
    }
}
