/*
 * Declares a normalized cache store for Apollo GraphQL operations, with records keyed by string
 * and linked to mutations by UUID. Reads and mutation checks return StoreOperation objects that do
 * their work only when executed. deleteRecords and execute act directly. The companion exposes a
 * shared EmptyRecordStore as DEFAULT_ADAPTER.
 */
package store

import com.apollographql.apollo.cache.CacheHeaders
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.Operation
import cache.store.EmptyRecordStore
import cache.store.ResponseNormalizer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.cache.normalized.internal.Transaction
import java.util.UUID

interface CacheStore {
    fun <D : Operation.Data, T, V : Operation.Variables> readData(
        operation: Operation<D, T, V>,
        fieldMapper: ResponseFieldMapper<D>,
        responseNormalizer: ResponseNormalizer<Record>,
        cacheHeaders: CacheHeaders,
    ): StoreOperation<Response<T>>

    /**
     * Both views are nullable, so callers must handle a store that gives none.
     */
    val allRecords: ResponseNormalizer<Record>?
    val allFields: ResponseNormalizer<Map<String, Any>>?
    fun deleteRecords(keys: Set<String>)

    fun <D : Operation.Data, T, V : Operation.Variables> revertMutation(
        operation: Operation<D, T, V>, data: D,
        uuid: UUID,
    ): StoreOperation<Boolean>

    fun hasMutation(uuid: UUID): StoreOperation<Boolean>
    fun getChangedKeys(uuid: UUID): StoreOperation<Set<String>>
    fun execute(transaction: Transaction<CacheStore, Any?>): Any?

    companion object {
        // @JvmField lets Java callers read it as a plain static field without a getter.
        @JvmField
        val DEFAULT_ADAPTER = EmptyRecordStore()
    }
}
