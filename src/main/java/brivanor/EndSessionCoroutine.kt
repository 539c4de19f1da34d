package brivanor

import app.errorhandling.ErrorHandler
import app.member2.MemberEmptyHolderB

/**
 * Ends the member's session from the member zone (the logout confirm's OK): posts the zone's
 * logout event (memberBenefitInfo), whose observer (LogoutClickLambda) logs the trackers out,
 * clears the session and leaves the zone. The tree has no logout call to the server.
 */
class EndSessionCoroutine(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModel,
) {
    suspend operator fun invoke() {
        try {
            viewModel.memberBenefitInfo.postValue(MemberEmptyHolderB)
        } catch (t: Throwable) {
            if (logErrors) ErrorHandler.handleError(t)
        }
    }
}
