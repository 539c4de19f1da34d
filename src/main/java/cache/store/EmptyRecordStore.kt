/*
 * Implements a cache store that holds nothing: merges and deletes discard their input, reads
 * return a response with no data, and mutation queries report nothing changed. Each query wraps a
 * fixed value in a ValueOperation with a new StoreDispatcher. Both normalizer properties return
 * the shared ResponseNormalizer.EMPTY, cast to the type needed, and execute runs a transaction
 * against this store itself, so the transaction also sees only empty results.
 */
package cache.store

import com.apollographql.apollo.cache.CacheHeaders
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.cache.normalized.internal.Transaction
import store.CacheStore
import store.Record
import store.StoreDispatcher
import store.StoreOperation
import store.ValueOperation
import java.util.UUID

class EmptyRecordStore : CacheStore, RecordMerger {

    /**
     * EMPTY's callbacks ignore every argument and return Unit, so the unchecked cast never reads a
     * value of the wrong type.
     */
    @Suppress("UNCHECKED_CAST")
    override val allRecords: ResponseNormalizer<Record> get() = ResponseNormalizer.EMPTY as ResponseNormalizer<Record>

    @Suppress("UNCHECKED_CAST")
    override val allFields: ResponseNormalizer<Map<String, Any>> get() =
        ResponseNormalizer.EMPTY as ResponseNormalizer<Map<String, Any>>

    /**
     * Returns an empty key set for any input, and no record is kept.
     */
    override fun mergeRecords(
        recordCollection: Collection<Record>,
        cacheHeaders: CacheHeaders
    ): Set<String> = emptySet()

    override fun deleteRecords(keys: Set<String>) {
    }

    /**
     * The response is built only from the operation, so it carries no data, whatever the mapper,
     * normalizer or headers.
     */
    override fun <D : Operation.Data, T, V : Operation.Variables> readData(
        operation: Operation<D, T, V>,
        responseFieldMapper: ResponseFieldMapper<D>,
        responseNormalizer: ResponseNormalizer<Record>,
        cacheHeaders: CacheHeaders
    ): StoreOperation<Response<T>> =
        ValueOperation(Response.builder<T>(operation).build(), StoreDispatcher()) as StoreOperation<Response<T>>

    override fun hasMutation(mutationId: UUID) = ValueOperation(false, StoreDispatcher()) as StoreOperation<Boolean>

    override fun getChangedKeys(mutationId: UUID) = ValueOperation(emptySet<String>(), StoreDispatcher()) as StoreOperation<Set<String>>

    override fun <D : Operation.Data, T, V : Operation.Variables> revertMutation(
        operation: Operation<D, T, V>,
        operationData: D,
        mutationId: UUID
    ): StoreOperation<Boolean> = ValueOperation(false, StoreDispatcher()) as StoreOperation<Boolean>

    /**
     * The !! assertion throws NullPointerException whenever the transaction returns null.
     */
    override fun execute(transaction: Transaction<CacheStore, Any?>): Any? = transaction.execute(this)!!
}
