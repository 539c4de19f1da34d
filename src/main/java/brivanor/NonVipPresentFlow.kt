/*
 * Always throws a display-code exception for the API server with code 004.
 */
package brivanor

import app.errorcode.ErrorSerialFormat

internal fun nonVipPresentFlowError(viewModel: BrivaNorViewModelV3): Nothing {
    throw viewModel.createDisplayCodeException(ErrorSerialFormat.ServiceHost.ApiServer, "004")
}
