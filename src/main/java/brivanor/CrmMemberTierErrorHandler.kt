/*
 * handle() never returns: it throws the view model's exception built for ApiServer with code
 * "003".
 */
package brivanor

import app.errorcode.ErrorSerialFormat

internal class CrmMemberTierErrorHandler(private val viewModel: BrivaNorViewModelV3) {
    fun handle(): Nothing {
        throw viewModel.createDisplayCodeException(ErrorSerialFormat.ServiceHost.ApiServer, "003")
    }
}
