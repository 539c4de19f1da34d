package socialsignin

import com.torlanix.module.login.socialsignin.SocialSignInRegisterViewModel
import app.errorhandling.ErrorHandler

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
