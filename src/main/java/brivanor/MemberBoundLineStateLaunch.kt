/*
 * Serves as a coroutine body that loads the member's line binding status and hands each result to
 * MemberLineBindingCollector. If anything throws, the error is reported when logErrors is set, and
 * the member is treated as already bound.
 */
package brivanor

import app.errorhandling.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import app.settings.AppConfig

class MemberBoundLineStateLaunch(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // VIP member data that is missing at any level sends memberId 0L.
            LineBindingStatusFlow(
                AppConfig.getMinAppVersion(),
                viewModel.repo.statusHolder.vipMemberDataRoot
                    ?.datum?.vipMember?.memberId ?: 0L
            ).collect(
                MemberLineBindingCollector(viewModel)
            )
        } catch (exception: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(exception)
            }
            viewModel.repo.statusHolder.isLineBound = true
        }
    }
}
