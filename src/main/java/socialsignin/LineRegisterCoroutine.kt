package socialsignin

import com.torlanix.module.login.socialsignin.SocialSignInRegisterViewModel
import app.errorhandling.ErrorHandler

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
