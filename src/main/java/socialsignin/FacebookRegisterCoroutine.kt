package socialsignin

import com.torlanix.module.login.socialsignin.SocialSignInRegisterViewModel
import app.errorhandling.ErrorHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun SocialSignInRegisterViewModel.facebookRegisterCoroutine(
    throwError: Boolean,
    accessToken: String,
    memberRegisterMethod: Int,
    facebookOpenId: String
) {
    // The caller is expected to set isLoading first; it is cleared in finally.
    try {
        val response = repository.createFacebookRegisterRequest(memberRegisterMethod, accessToken, facebookOpenId)

        handleFacebookRegisterResult(response)
    } catch (t: Throwable) {
        // With throwError false, failures are silent and only loading is cleared.
        if (throwError) {
            ErrorHandler.handleError(t)
        }
    } finally {
        isLoading.value = false
    }
}

/**
 * The Facebook register step in the form the social sign-in register page's dialog launches it
 * (SocialSignInDialogClickListener kind 2): [facebookRegisterCoroutine] with the member's phone as the page's input
 * gives it (country code, country profile id, number), by position: the tree's extension names
 * these positions accessToken, memberRegisterMethod and the open id. The completion argument is not used.
 */
class FacebookRegisterCoroutine(
    private val throwError: Boolean,
    completion: Continuation<Unit>?,
    private val viewModel: SocialSignInRegisterViewModel,
    private val countryCode: String,
    private val countryId: Int,
    private val cellPhone: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.facebookRegisterCoroutine(throwError, countryCode, countryId, cellPhone)
    }
}
