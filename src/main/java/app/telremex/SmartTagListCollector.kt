/*
 * Emits the smart tags of each query result as one list, dropping null tags, or an empty list when
 * the page or its tags are absent.
 */
package app.telremex

import com.torlanix.graphql.api.Android_smartTagDataQuery
import kotlinx.coroutines.flow.FlowCollector

internal class SmartTagListCollector(
    private val downstream: FlowCollector<List<Android_smartTagDataQuery.Tag>>
) : FlowCollector<Android_smartTagDataQuery.Data> {
    override suspend fun emit(value: Android_smartTagDataQuery.Data) {
        downstream.emit(value.smartTag.page?.tags?.filterNotNull().orEmpty())
    }
}
