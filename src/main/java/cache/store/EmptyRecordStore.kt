package cache.store

import app.header.HeaderConfig
import b0.ApolloResponse
import b0.Operation
import d0.ResponseFieldMapper
import q0.CartQtyResult
import store.CacheStore
import store.Record
import store.StoreDispatcher
import store.StoreOperation
import store.ValueOperation
import java.util.UUID

/**
 * Cache store that holds nothing: reads build an empty response, writes and deletes are dropped,
 * and mutation queries always answer false or an empty set.
 */
class EmptyRecordStore : CacheStore, RecordMerger {

    /**
     * The shared EMPTY normalizer is typed for Any; the cast is unchecked, and it works only
     * because EMPTY produces no records for any type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAllRecords(): ResponseNormalizer<Record> = ResponseNormalizer.EMPTY as ResponseNormalizer<Record>

    @Suppress("UNCHECKED_CAST")
    override fun getAllFields(): ResponseNormalizer<Map<String, Any>> =
        ResponseNormalizer.EMPTY as ResponseNormalizer<Map<String, Any>>

    /**
     * Nothing is stored, so no keys ever change and callers have nothing to refresh.
     */
    override fun mergeRecords(
        recordCollection: Collection<Record>,
        cacheHeaders: HeaderConfig
    ): Set<String> = emptySet()

    override fun deleteRecords(keys: Set<String>) {
    }

    /**
     * Returns a response with no data for any operation instead of a cache miss error.
     */
    override fun <D : Operation.OperationData, T, V : Operation.Variables> readData(
        operation: Operation<D, T, V>,
        responseFieldMapper: ResponseFieldMapper<D>,
        responseNormalizer: ResponseNormalizer<Record>,
        cacheHeaders: HeaderConfig
    ): StoreOperation<ApolloResponse<T>> =
        ValueOperation(ApolloResponse.Builder(operation).build(), StoreDispatcher())

    override fun hasMutation(mutationId: UUID) = ValueOperation(false, StoreDispatcher())

    override fun getChangedKeys(mutationId: UUID) = ValueOperation(emptySet<String>(), StoreDispatcher())

    override fun <D : Operation.OperationData, T, V : Operation.Variables> revertMutation(
        operation: Operation<D, T, V>,
        operationData: D,
        mutationId: UUID
    ): StoreOperation<Boolean> = ValueOperation(false, StoreDispatcher())

    /**
     * Runs the transaction against this store; a null result throws from the not-null assertion.
     */
    override fun <T> execute(transaction: CartQtyResult): T = transaction.execute(this)!! as T
}
