package app.wallet.ui

import com.garravio.sdk.wallet.requestAccessTokenWithBody
import com.garravio.sdk.wallet.safeApiCall

/**
 * Requests a grant with the entered passcode and dispatches the result
 * to the view model's handlers.
 */
internal class GetGrantCoroutine2(
    private val viewModel: GrantViewModel,
    private val passcode: String
) {
    suspend fun run() {
        val repo = viewModel.repo
        val url = viewModel.url
        // Falls back to the initial user when the live value is null; throws if both are null.
        val uuid = (viewModel.user.value ?: viewModel.initialUser)!!.uuid
        val result = safeApiCall(GetGrantCoroutine(repo, url, uuid, passcode, null))
        // Exactly one of the error, exception or reset handlers, or the success coroutine, decides
        // the next state.
        requestAccessTokenWithBody(
            viewModel,
            result,
            GetGrantErrorHandler(viewModel),
            GetGrantExceptionHandler(viewModel),
            GetGrantResetAction(viewModel),
            onSuccess = GetGrantDoneCoroutine(viewModel, passcode)
        )
    }
}
