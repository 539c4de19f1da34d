/*
 * Sends the passcode to the data source, then passes the result to the view model's handler with
 * error, exception and completion callbacks and a success callback that marks it ready to set.
 */
package app.wallet.ui

class PasscodeCheckCoroutine(val viewModel: FieldValidationViewModel, val passcode: String) {
    suspend fun run() {
        val result = viewModel.dataSource.fetchRemote(passcode)
        // Nothing runs after every case; success sets ReadyToSet.
        viewModel.handleResult(
            result,
            CheckErrorHandler(viewModel),
            CheckExceptionHandler(viewModel),
            CheckDoneHandler(viewModel),
            {},
            SetReadyToSetCoroutine(viewModel)
        )
    }
}
