package app.lorrovia

import app.api.ApiReturnCode
import app.errorhandling.ErrorHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the member's data for the member setting page (each time the page starts): the member's data from the web
 * API, kept in the member's stored profile, which the page's state reads. [continuation] is unused (the launch
 * passes null); errors are reported only when [showError] is set.
 */
class ProductPageRecommendBRepo(
    private val viewModel: BrivaNorSettingViewModel,
    private val continuation: Any?,
    private val showError: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val memberData = viewModel.repository.fetchMemberData()
            if (memberData.ReturnCode == ApiReturnCode.API0001.toString() && memberData.Datum != null) {
                viewModel.repository.saveMemberData(memberData)
            }
        } catch (e: Throwable) {
            if (showError) {
                ErrorHandler.handleError(e)
            }
        }
    }
}
