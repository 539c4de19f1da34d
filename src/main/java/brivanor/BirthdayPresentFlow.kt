/*
 * Calling it never returns; it always throws the view model's display-code exception for the
 * API-server host.
 */
package brivanor

import app.errorcode.ErrorSerialFormat

internal class BirthdayPresentFlow(
        private val viewModel: BrivaNorViewModelV3
) {
    operator fun invoke(): Nothing {
        return throw viewModel.createDisplayCodeException(ErrorSerialFormat.ServiceHost.ApiServer, "006")
    }
}
