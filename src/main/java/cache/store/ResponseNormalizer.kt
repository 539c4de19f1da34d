/*
 * Defines an abstract Apollo ResolveDelegate that gives subclasses a RecordCache and a mutable key
 * set, and requires them to expose collected records and dependent keys. EMPTY is a single shared
 * instance whose resolve callbacks all do nothing and whose queries return empty collections;
 * EmptyRecordStore returns it through unchecked casts.
 */
package cache.store

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResolveDelegate
import store.Record
import store.RecordCache
import kotlin.jvm.JvmField

@Suppress("RemoveExplicitTypeArguments")
abstract class ResponseNormalizer<R> : ResolveDelegate<R> {
    /**
     * Protected and var so subclasses can fill or replace the cache; EMPTY never touches it.
     */
    protected var dataCollector: RecordCache = RecordCache()

    /**
     * Separate from the abstract dependentKeys() function, so each subclass decides whether that
     * function returns this set.
     */
    protected val dependentKeys: MutableSet<String> = mutableSetOf()

    abstract override fun willResolveRootQuery(operation: Operation<*, *, *>)

    abstract fun records(): Collection<Record>

    abstract fun dependentKeys(): Set<String>

    companion object {
        // JvmField makes EMPTY a plain static field for Java callers. Because one object is shared
        // by every user, it must stay stateless: each callback returns Unit, and both queries
        // return new empty collections.
        @JvmField
        val EMPTY: ResponseNormalizer<Any> = object : ResponseNormalizer<Any>() {
            override fun willResolveRootQuery(operation: Operation<*, *, *>) = Unit
            override fun willResolveObject(objectField: ResponseField, objectSource: Any?) = Unit
            override fun willResolve(field: ResponseField, variables: Operation.Variables, value: Any?) = Unit
            override fun didResolveList(array: List<*>) = Unit
            override fun didResolveScalar(value: Any?) = Unit
            override fun didResolve(field: ResponseField, variables: Operation.Variables) = Unit
            override fun didResolveObject(objectField: ResponseField, objectSource: Any?) = Unit
            override fun willResolveElement(atIndex: Int) = Unit
            override fun didResolveElement(atIndex: Int) = Unit
            override fun didResolveNull() = Unit
            override fun dependentKeys() = setOf<String>()
            override fun records() = emptyList<Record>()
        }
    }
}
