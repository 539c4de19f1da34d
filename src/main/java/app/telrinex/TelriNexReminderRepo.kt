/*
 * Fetches the order status from the web service and flattens it into a TelriNexStatusWrapper with
 * non-null defaults. A missing response, body data or displayed order each returns a default
 * wrapper. Otherwise progress entries are mapped with empty strings and false for null fields, and
 * a null progress list becomes empty.
 */
package app.telrinex

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.api.continuation.WebApiClient
import app.settings.AppConfig

class TelriNexReminderRepo(context: FragmentActivity) {
    val context: Context = context


    suspend fun fetchTelriNexStatus(): TelriNexStatusWrapper {
        val minAppVersion = AppConfig.getMinAppVersion()
        val telriNexStatus = WebApiClient.webApiService.getTelriNexStatus(minAppVersion)
        ?: return TelriNexStatusWrapper()

        val statusData = telriNexStatus.body()?.data ?: return TelriNexStatusWrapper()
        val displayedOrder =
            statusData.displayedOrder ?: return TelriNexStatusWrapper()

        val progressList = displayedOrder.progress?.map {
            ProgressWrapper(
                mainMessage = it.mainMessage ?: "",
                subMessage = it.subMessage ?: "",
                time = it.time,
                status = it.status ?: "",
                isLatestStatus = it.isLatestStatus ?: false,
            )
        } ?: emptyList()

        // Takes the link from the first progress entry that has one; links in later entries are
        // ignored, and if no entry has one, both url and message are empty.
        val externalLinkInfo = displayedOrder.progress?.firstOrNull {
            it.externalLinkInfo != null
        }
        val externalLinkUrl = externalLinkInfo?.externalLinkInfo?.url ?: ""
        val externalLinkMessage =
            externalLinkInfo?.externalLinkInfo?.message ?: ""

        // The polling interval converts seconds to milliseconds, so 30 becomes 30000, and it
        // defaults to 60000 when absent; polling stays off unless it is enabled.
        return TelriNexStatusWrapper(
            tradesOderGroupCode = displayedOrder.tradesOderGroupCode,
            activeOrdersCount = statusData.activeOrdersCount ?: 0,
            status = displayedOrder.status,
            message = displayedOrder.statusMessage,
            bookingPeriod = displayedOrder.bookingPeriod,
            address = displayedOrder.address,
            progressExternalLink = externalLinkUrl,
            progressExternalLinkMessage = externalLinkMessage,
            progressList = progressList,
            pollingInterval = statusData.polling?.intervalSeconds?.times(1000L)
                ?: 60000L,
            isPollingEnable = statusData.polling?.isEnable ?: false
        )
    }

}
