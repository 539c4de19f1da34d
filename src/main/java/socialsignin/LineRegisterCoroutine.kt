package socialsignin

import com.torlanix.module.login.socialsignin.SocialSignInRegisterViewModel
import app.errorhandling.ErrorHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun SocialSignInRegisterViewModel.lineRegisterCoroutine(
    throwError: Boolean,
    accessToken: String,
    memberRegisterMethod: Int,
    lineUserId: String
) {
    try {
        val response = repository.createLineRegisterRequest(memberRegisterMethod, accessToken, lineUserId)

        // Map the register API's return code onto the view model state
        when (response.returnCode) {
            "API3001" -> checksum.value = SocialChecksum(isOpenFlow = true)
            "API3311" -> checksum.value = SocialChecksum()
            "API3312" -> response.message?.let { infoMessage.value = it }
            "API3313", "API3319" -> {
                // Both codes show the server message; a null message leaves errorMessage
                // untouched.
                response.message?.let { errorMessage.value = it }
            }
            "API3315" -> checksum.value = SocialChecksum(isSmsOutOfLimit = true)
            "API3314" -> {
                // Only API3314 sets needsVerify; codes not listed leave all state unchanged.
                needsVerify.value = true
            }
        }
    } catch (t: Throwable) {
        // With throwError false, failures are swallowed and state stays as it was.
        if (throwError) {
            ErrorHandler.handleError(t)
        }
    } finally {
        isLoading.value = false
    }
}

/**
 * The Line register step in the form the social sign-in register page's dialog launches it
 * (SocialSignInDialogClickListener kind 2): [lineRegisterCoroutine] with the member's phone as the page's input
 * gives it (country code, country profile id, number), by position: the tree's extension names
 * these positions accessToken, memberRegisterMethod and the user id. The completion argument is not used.
 */
class LineRegisterCoroutine(
    private val throwError: Boolean,
    completion: Continuation<Unit>?,
    private val viewModel: SocialSignInRegisterViewModel,
    private val countryCode: String,
    private val countryId: Int,
    private val cellPhone: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.lineRegisterCoroutine(throwError, countryCode, countryId, cellPhone)
    }
}
