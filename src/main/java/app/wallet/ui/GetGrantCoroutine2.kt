package app.wallet.ui

import com.garravio.sdk.wallet.requestAccessTokenWithBody

/**
 * Requests a grant with the entered passcode and dispatches the result
 * to the view model's handlers.
 */
internal class GetGrantCoroutine2(
    private val viewModel: GrantViewModel,
    private val passcode: String
) {
    suspend operator fun invoke() {
        val repo = viewModel.repo
        val url = viewModel.accessToken
        // Falls back to the initial user when the live value is null; throws if both are null.
        val uuid = (viewModel.user.value ?: viewModel.initialUser)!!.uuid
        val result = requestAccessTokenWithBody { repo.getGrantCoroutine(url, uuid, passcode) }
        // Exactly one of the error, exception or reset handlers, or the success coroutine, decides
        // the next state.
        viewModel.handleResult(
            result,
            GetGrantErrorHandler(viewModel),
            GetGrantExceptionHandler(viewModel),
            GetGrantResetAction(viewModel),
            onSuccess = GetGrantDoneCoroutine(viewModel, passcode)
        )
    }
}
