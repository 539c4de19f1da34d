/*
 * Loads the invite promo code detail once per invoke, flattens it into an
 * InviteCodeDetailDataWrapper and posts it to the view model's LiveData, where observers render
 * it. Any Throwable is caught, so a failure leaves the LiveData unchanged.
 */
package app.invitecode

import app.errorhandling.handleError
import l4.DateFormatter
import app.api.continuation.WebApiClient
import app.settings.AppConfig

class FetchDetailCoroutine(
    private val logErrors: Boolean,
    private val viewModel: InviteCodeDetailViewModel,
    private val timeout: Long
) {
    suspend operator fun invoke() {
        try {
            val data = WebApiClient.getInvitePromoCodeDetail(
                AppConfig.getMinAppVersion().toLong(),
                timeout
            )

            // postValue hands the value to the main thread, so this works from whatever dispatcher
            // runs the call. Missing text becomes empty, and missing start or end times become 0.
            viewModel.detailLiveData.postValue(
                InviteCodeDetailDataWrapper(
                    title = data.invitePromoCodeDetail?.name.orEmpty(),
                    dateTime = DateFormatter(
                        startTimeLong = data.invitePromoCodeDetail?.startTime?.timeLong ?: 0,
                        endTimeLong = data.invitePromoCodeDetail?.endTime?.timeLong ?: 0
                    ).also {
                        it.isTaiwan = true
                    }.toString(),
                    description = data.invitePromoCodeDetail?.description.orEmpty(),
                    rules = data.invitePromoCodeDetail?.rules.orEmpty(),
                    inviterRules = data.invitePromoCodeDetail?.campaign?.description.orEmpty()
                )
            )
        } catch (error: Throwable) {
            if (logErrors) {
                error.handleError()
            }
        }
    }
}
