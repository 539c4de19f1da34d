/*
 * Always throws a display-code exception for the API server with code 005.
 */
package brivanor

import app.errorcode.ErrorSerialFormat

internal fun openCardPresentFlowError(viewModel: BrivaNorViewModelV3): Nothing {
    throw viewModel.createDisplayCodeException(ErrorSerialFormat.ServiceHost.ApiServer, "005")
}
