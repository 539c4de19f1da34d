package datasource

import androidx.paging.PositionalDataSource
import model.InviteCodeRecordItem
import repository.InviteCodeRecordRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CompleteListDataSource(
    private val scope: CoroutineScope,
    private val repo: InviteCodeRecordRepo
) : PositionalDataSource<InviteCodeRecordItem>() {

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<InviteCodeRecordItem>
    ) {
        // Loading runs on the given scope; if that scope is cancelled first, the callback is never
        // called.
        scope.launch {
            val list =
                repo.getCompleteRecords(0, params.pageSize)
            // Passing list.size as the total count makes paging treat the first page as the whole
            // list, so loadRange may never be asked for more.
            callback.onResult(list, 0, list.size)
        }
    }

    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<InviteCodeRecordItem>
    ) {
        scope.launch {
            val list =
                repo.getCompleteRecords(params.startPosition, params.loadSize)
            callback.onResult(list)
        }
    }

}
