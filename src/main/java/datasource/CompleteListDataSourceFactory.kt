/*
 * Gives paging a way to build a new completed-records source that shares one scope and one
 * repository.
 */
package datasource

import androidx.paging.DataSource
import model.InviteCodeRecordItem
import repository.InviteCodeRecordRepo
import kotlinx.coroutines.CoroutineScope

class CompleteListDataSourceFactory(
    private val scope: CoroutineScope,
    private val repo: InviteCodeRecordRepo
) : DataSource.Factory<Int, InviteCodeRecordItem>() {
    /**
     * Each call returns a new instance, since an invalidated data source cannot be reused.
     */
    override fun create(): DataSource<Int, InviteCodeRecordItem> =
        CompleteListDataSource(scope, repo)
}
