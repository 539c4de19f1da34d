package app.wallet.ui

class PasscodeCheckCoroutine(val viewModel: PasscodeSettingViewModel, val passcode: String) {
    suspend fun run() {
        val result = viewModel.errorMapper.mapPasscode(passcode)
        // The null slot passes no handler for that result case; success sets ReadyToSet.
        viewModel.handleResult(
            result,
            CheckErrorHandler(viewModel),
            CheckExceptionHandler(viewModel),
            CheckDoneHandler(viewModel),
            null,
            SetReadyToSetCoroutine(viewModel)
        )
    }
}
