/*
 * Feeds in-progress invite-code records to the paging library by list position, fetching each
 * slice from the repository inside a coroutine launched on the supplied scope. loadInitial starts
 * at position 0 with the page size. loadRange fetches from the position and size that paging asks
 * for. Results reach the callback only once the coroutine finishes.
 */
package datasource

import androidx.paging.PositionalDataSource
import model.InviteCodeRecordItem
import repository.InviteCodeRecordRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProcessingListDataSource(
    private val scope: CoroutineScope,
    private val repo: InviteCodeRecordRepo
) : PositionalDataSource<InviteCodeRecordItem>() {

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<InviteCodeRecordItem>
    ) {
        scope.launch {
            val list =
                repo.getProcessingRecords(0, params.pageSize)
            // No total count is passed, so paging keeps asking loadRange for more until a page
            // comes back empty.
            callback.onResult(list, 0)
        }
    }

    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<InviteCodeRecordItem>
    ) {
        scope.launch {
            // The start position is used as the offset, so startPosition 40 with loadSize 20 asks
            // the repository for records 40 to 59.
            val list =
                repo.getProcessingRecords(params.startPosition, params.loadSize)
            callback.onResult(list)
        }
    }

}
