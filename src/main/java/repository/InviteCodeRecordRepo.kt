package repository

import app.api.continuation.WebApiClient
import app.errorhandling.ErrorHandler
import app.settings.AppConfig
import model.InviteCodeRecordItem

/**
 * The invite code records of the signed-in member, one page ([start], [size]) at a time, from the invite history
 * (getInviteHistory): the friends whose invitation is still in progress and those who completed it. A failed call is
 * reported and gives no records.
 */
class InviteCodeRecordRepo {
    suspend fun getProcessingRecords(start: Int, size: Int): List<InviteCodeRecordItem> = records("Processing", start, size)

    suspend fun getCompleteRecords(start: Int, size: Int): List<InviteCodeRecordItem> = records("Completed", start, size)

    private suspend fun records(status: String, start: Int, size: Int): List<InviteCodeRecordItem> = try {
        WebApiClient.getInviteHistory(status, AppConfig.getMinAppVersion(), 0, start.toLong(), size.toLong())
            .data?.list.orEmpty().map { InviteCodeRecordItem(it.name.orEmpty(), it.dateTime.orEmpty()) }
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        ErrorHandler.handleError(e)
        emptyList()
    }
}
