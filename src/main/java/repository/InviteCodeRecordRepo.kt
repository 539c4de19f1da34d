package repository

import model.InviteCodeRecordItem

/**
 * The invite code records of the signed-in member, one page ([start], [size]) at a time: the friends whose invitation is
 * still in progress and those who completed it. The tree's invite history answer (getInviteHistory,
 * InviteHistoryResponse) carries a return code only and no records, so both lists are empty and the record page shows
 * its empty hints.
 */
class InviteCodeRecordRepo {
    suspend fun getProcessingRecords(start: Int, size: Int): List<InviteCodeRecordItem> = emptyList()

    suspend fun getCompleteRecords(start: Int, size: Int): List<InviteCodeRecordItem> = emptyList()
}
