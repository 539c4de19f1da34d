/*
 * Invoking it always throws the view model's display-code exception for API server code 001.
 */
package brivanor

import app.errorcode.ErrorSerialFormat

internal class VipMemberFlowErrorHandler(private val viewModel: BrivaNorViewModelV3) {
    operator fun invoke(): Nothing = throw viewModel.createDisplayCodeException(
        host = ErrorSerialFormat.ServiceHost.ApiServer,
        apiCode = "001"
    )
}
