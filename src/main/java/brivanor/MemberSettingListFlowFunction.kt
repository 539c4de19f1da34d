/*
 * Always throws a display-code exception that the view model builds for the CDN service host with
 * code 001.
 */
package brivanor

import app.errorcode.ErrorSerialFormat

class MemberSettingListFlowFunction(private val viewModel: BrivaNorViewModelV3) {

    suspend fun invokeSuspend(): Nothing {
        throw viewModel.createDisplayCodeException(
            ErrorSerialFormat.ServiceHost.CDN,
            "001")
    }
}
