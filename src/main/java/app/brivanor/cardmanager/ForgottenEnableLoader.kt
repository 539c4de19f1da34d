package app.brivanor.cardmanager

import app.errorhandling.ErrorHandler
import com.torlanix.brivanor.v3.cardmanager.MembershipCardViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * One of the card manager's parallel loaders: whether the member may recover a forgotten card
 * (membership-cards/forgotten/enable answers Enable). The answer is kept in the repository's
 * isCached flag, the one repository flag no other loader fills, which the card list reads (in the
 * Taiwan environment) for each card; failures leave it as it was.
 */
class ForgottenEnableLoader(private val showError: Boolean, private val viewModel: MembershipCardViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.repository.isCached =
                viewModel.repository.checkMemberCardForgottenEnable() == MemberCardForgottenEnableReturnCode.Enable
        } catch (throwable: Throwable) {
            if (showError) ErrorHandler.handleError(throwable)
        }
    }
}
