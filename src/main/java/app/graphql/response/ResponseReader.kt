/*
 * Reads typed values out of an already-resolved response tree, one field at a time, for mapper
 * code that calls the read methods. Each field read follows the same path: check the operation's
 * boolean conditions, fetch the raw value for the current root from fieldValueResolver, enforce
 * non-null for required fields, then report to resolveDelegate as willResolve, a null, scalar or
 * object event, and didResolve. Nested objects get a fresh reader rooted at the child value that
 * shares the resolver, adapters, delegate and variables. List elements are read through
 * ListItemReader.
 */
package app.graphql.response

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.BooleanCondition
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.ResponseField.TypeNameCondition
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.CustomTypeValue
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.ResponseReader.ObjectReader
import com.apollographql.apollo.api.internal.FieldValueResolver
import com.apollographql.apollo.api.internal.ResponseReader as ApolloResponseReader
import com.apollographql.apollo.api.internal.ResponseReader.ListReader
import com.apollographql.apollo.api.internal.ResolveDelegate
import java.math.BigDecimal
import java.util.Collections

/**
 * rootValue is the object whose fields this reader resolves; only it changes between a parent
 * reader and the child readers it creates.
 */
class ResponseReader<R>(
    val operationVariables: Operation.Variables,
    val rootValue: R,
    val fieldValueResolver: FieldValueResolver<R>,
    val scalarTypeAdapters: ScalarTypeAdapters,
    val resolveDelegate: ResolveDelegate<R>
) : ApolloResponseReader {
    /**
     * Computed once per reader, so every reader, nested ones included, reads the variables map
     * again when it is built; isSkipped looks conditions up here.
     */
    val variableValues: Map<String, Any?> = operationVariables.valueMap()

    /**
     * Decodes a custom scalar with the adapter registered for the field's scalar type, wrapping
     * the raw value with CustomTypeValue.fromRawValue first.
     */
    override fun <T : Any> readCustomType(field: CustomTypeField): T? {
        if (isSkipped(field)) return null
        val value: Any? = fieldValueResolver.valueFor<Any?>(rootValue, field)
        // A missing required value throws here, before any delegate event for this field is sent.
        value.validateNonNull(field)
        value.notifyValueRead(field)
        var result: T? = null
        if (value == null) {
            resolveDelegate.didResolveNull()
        } else {
            @Suppress("UNCHECKED_CAST")
            result = scalarTypeAdapters.adapterFor<kotlin.Any>(field.scalarType)
                .decode(CustomTypeValue.fromRawValue(value)) as T
            // Checked again after decoding, so an adapter that returns null for a required field
            // also fails.
            result.validateNonNull(field)
            resolveDelegate.didResolveScalar(value)
        }
        return result.endField(field)
    }

    override fun readBoolean(field: ResponseField): Boolean? {
        if (isSkipped(field)) return null
        // The cast throws ClassCastException if the resolver returns something other than a
        // Boolean.
        val value = fieldValueResolver.valueFor<Any?>(rootValue, field) as Boolean?
        value.validateNonNull(field)
        value.notifyValueRead(field)
        if (value == null) {
            resolveDelegate.didResolveNull()
        } else {
            resolveDelegate.didResolveScalar(value)
        }
        return value.endField(field)
    }

    override fun readString(field: ResponseField): kotlin.String? {
        if (isSkipped(field)) return null
        val value = fieldValueResolver.valueFor<Any?>(rootValue, field) as String?
        value.validateNonNull(field)
        value.notifyValueRead(field)
        if (value == null) {
            resolveDelegate.didResolveNull()
        } else {
            resolveDelegate.didResolveScalar(value)
        }
        return value.endField(field)
    }

    override fun <T : Any> readFragment(field: ResponseField, objectReader: ObjectReader<T>): T? {
        if (isSkipped(field)) return null

        // The raw value read here is the typename string, which is compared against the fragment's
        // type conditions.
        val value = fieldValueResolver.valueFor<Any?>(rootValue, field) as kotlin.String?

        value.validateNonNull(field)
        value.notifyValueRead(field)

        return if (value == null) {
            resolveDelegate.didResolveNull()
            // For a null typename no fragment is read and null is returned.
            value.endField(field)
        } else {
            resolveDelegate.didResolveScalar(value)
            // didResolve for the field is reported before the fragment body is read, not after.
            value.endField(field)
            if (field.type == ResponseField.Type.FRAGMENT) {
                // The fragment is only read when the typename matches every type condition
                for (condition in field.conditions) {
                    // Conditions that are not TypeNameCondition are ignored here; isSkipped has
                    // already handled them. For example, typeNames ["Product", "Variant"] with
                    // value "Order" returns null.
                    if (condition is TypeNameCondition && !condition.typeNames.contains(value)) {
                        return null
                    }
                }
                // Passes this reader, so the fragment's fields are read from the same root object
                // as the enclosing selection.
                objectReader.read(this)
            } else {
                // A field that is not of FRAGMENT type yields null even when a typename is
                // present.
                null
            }
        }
    }

    override fun <T : Any> readObject(field: ResponseField, objectReader: ObjectReader<T>): T? {
        if (isSkipped(field)) {
            return null
        }
        @Suppress("UNCHECKED_CAST")
        val value = fieldValueResolver.valueFor<Any?>(rootValue, field) as R
        value.validateNonNull(field)
        value.notifyValueRead(field)
        // willResolveObject fires even for a null value, before the null check.
        resolveDelegate.willResolveObject(field, value)
        return if (value == null) {
            resolveDelegate.didResolveNull()
            null
        } else {
            // The child reader is rooted at the nested object, so the mapper's reads resolve
            // against it rather than against this reader's root.
            val result = objectReader.read(
                ResponseReader(
                    resolveDelegate = resolveDelegate,
                    fieldValueResolver = fieldValueResolver,
                    operationVariables = operationVariables,
                    rootValue = value,
                    scalarTypeAdapters = scalarTypeAdapters
                )
            )
            result
        }.also {
            // The also block runs on both branches, so didResolveObject and didResolve are
            // reported for null objects too.
            resolveDelegate.didResolveObject(field, value)
            value.endField(field)
        }
    }

    /**
     * A field is skipped when a boolean condition variable of the operation says so
     * (true for an inverted condition, false otherwise).
     */
    fun isSkipped(field: ResponseField): Boolean = field.conditions.any {
        // Trace: for a non-inverted condition, variable false means skip; for an inverted one,
        // variable true means skip. A missing variable gives null and never skips. Any single
        // matching condition skips the field.
        if (it !is BooleanCondition) return@any false
        val conditionValue = variableValues[it.variableName] as Boolean?
        if (it.inverted) {
            conditionValue == true
        } else {
            conditionValue == false
        }
    }

    /**
     * Wraps one non-null list element; nulls are handled by the list loops before this is created.
     * No willResolve or didResolve field events are sent per element.
     */
    inner class ListItemReader(
        val field: ResponseField,
        val value: kotlin.Any
    ) : ApolloResponseReader.ListItemReader {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any> readObject(block: (ApolloResponseReader) -> T): T {
            return readObject(object : ObjectReader<T> {
                override fun read(reader: ApolloResponseReader): T = block(reader)
            })
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T : Any> readObject(objectReader: ObjectReader<T>): T {
            // The element becomes the root of a child reader, framed by willResolveObject and
            // didResolveObject for the list's field.
            val listItem = value as R
            resolveDelegate.willResolveObject(this@ListItemReader.field, listItem)
            val result = objectReader.read(
                ResponseReader(
                    operationVariables = operationVariables,
                    rootValue = listItem,
                    fieldValueResolver = fieldValueResolver,
                    scalarTypeAdapters = scalarTypeAdapters,
                    resolveDelegate = resolveDelegate
                )
            )
            resolveDelegate.didResolveObject(this@ListItemReader.field, listItem)
            return result
        }

        override fun <T : Any> readCustomType(scalarType: ScalarType): T {
            val adapter = scalarTypeAdapters.adapterFor<kotlin.Any>(scalarType)
            // The scalar is reported before decoding, so a failing adapter still leaves that event
            // sent.
            resolveDelegate.didResolveScalar(value)
            return adapter.decode(CustomTypeValue.fromRawValue(value)) as T
        }

        override fun readInt(): kotlin.Int {
            // BigDecimal.toInt drops any fraction and keeps only the low 32 bits when the value is
            // too large; 3.9 gives 3.
            return (value.also {
                resolveDelegate.didResolveScalar(value)
            } as BigDecimal).toInt()
        }

        override fun readString(): kotlin.String {
            return value.also {
                resolveDelegate.didResolveScalar(value)
            } as kotlin.String
        }

        // The library's ListItemReader also reads longs, doubles, booleans and nested lists; these
        // follow readInt and the reader's readList.
        override fun readLong(): Long = (value.also { resolveDelegate.didResolveScalar(value) } as BigDecimal).toLong()

        override fun readDouble(): Double = (value.also { resolveDelegate.didResolveScalar(value) } as BigDecimal).toDouble()

        override fun readBoolean(): Boolean = value.also { resolveDelegate.didResolveScalar(value) } as Boolean

        /**
         * Reads a nested list with no skip or non-null checks. Null elements stay null in the
         * result.
         */
        override fun <T : Any> readList(listReader: ListReader<T>): List<T?> {
            val items = value as List<*>
            // Per element the events are willResolveElement(i), then a null or read event, then
            // didResolveElement(i); didResolveList fires once after all elements, including for an
            // empty list.
            return items.mapIndexed { index, item ->
                resolveDelegate.willResolveElement(index)
                val result = if (item == null) {
                    resolveDelegate.didResolveNull()
                    null
                } else {
                    listReader.read(ListItemReader(field, item))
                }
                resolveDelegate.didResolveElement(index)
                result
            }.also { resolveDelegate.didResolveList(items) }.let { Collections.unmodifiableList(it) }
        }
    }

    fun Any?.validateNonNull(field: ResponseField) {
        // check throws IllegalStateException naming the field's responseName; only fields marked
        // optional may be null.
        check(field.optional || this != null) { "corrupted response reader, expected non null value for ${field.responseName}" }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> readList(field: ResponseField, block: (ApolloResponseReader.ListItemReader) -> T): List<T>? {
        // Wraps the lambda in a ListReader and delegates to the overload below.
        return readList(field, object : ListReader<T> {
            override fun read(reader: ApolloResponseReader.ListItemReader): T = block(reader)
        }) as List<T>?
    }

    override fun <T : Any> readList(field: ResponseField, listReader: ListReader<T>): List<T?>? {
        if (isSkipped(field)) return null
        // The cast throws ClassCastException if the resolved value is not a List.
        val value = fieldValueResolver.valueFor<Any?>(rootValue, field) as List<*>?
        value.validateNonNull(field)
        value.notifyValueRead(field)
        val result = if (value == null) {
            resolveDelegate.didResolveNull()
            null
        } else {
            // Follows the same per-element event order as ListItemReader.readList. An empty list
            // gives an empty result and only didResolveList.
            value.mapIndexed { index, item ->
                resolveDelegate.willResolveElement(index)
                val result = if (item == null) {
                    resolveDelegate.didResolveNull()
                    null
                } else {
                    listReader.read(ListItemReader(field, item))
                }
                resolveDelegate.didResolveElement(index)
                result
            }.also {
                resolveDelegate.didResolveList(value)
            }
        }
        // The list is wrapped as unmodifiable after didResolve; a null list stays null.
        return result.endField(field)?.let { Collections.unmodifiableList(it) }
    }

    fun Any?.notifyValueRead(field: ResponseField) {
        // Sends the raw value and the operation variables. Because it runs after validateNonNull,
        // a failed check produces no willResolve event.
        resolveDelegate.willResolve(field, this@ResponseReader.operationVariables, this)
    }

    /**
     * Returns its receiver unchanged, so didResolve can be reported inside a return expression.
     */
    fun <V> V.endField(field: ResponseField): V {
        resolveDelegate.didResolve(field, this@ResponseReader.operationVariables)
        return this
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> readFragment(field: ResponseField, block: (ApolloResponseReader) -> T): T? {
        // Wraps the lambda in an ObjectReader and delegates to the overload above.
        return readFragment(field, object : ObjectReader<T> {
            override fun read(reader: ApolloResponseReader): T = block(reader)
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> readObject(field: ResponseField, block: (ApolloResponseReader) -> T): T? {
        // Wraps the lambda in an ObjectReader and delegates to the overload above.
        return readObject(field, object : ObjectReader<T> {
            override fun read(reader: ApolloResponseReader): T = block(reader)
        })
    }

    override fun readInt(field: ResponseField): Int? {
        if (isSkipped(field)) return null
        // Numbers come from the resolver as BigDecimal and are narrowed only on return.
        val value = fieldValueResolver.valueFor<Any?>(rootValue, field) as BigDecimal?
        value.validateNonNull(field)
        value.notifyValueRead(field)
        if (value == null) {
            resolveDelegate.didResolveNull()
        } else {
            resolveDelegate.didResolveScalar(value)
        }
        // The conversion happens after didResolve. It truncates, so 7.5 gives 7, and out-of-range
        // values keep their low 32 bits.
        return value.endField(field)?.toInt()
    }

    override fun readLong(field: ResponseField): Long? {
        if (isSkipped(field)) return null
        val value = fieldValueResolver.valueFor<Any?>(rootValue, field) as BigDecimal?
        value.validateNonNull(field)
        value.notifyValueRead(field)
        if (value == null) {
            resolveDelegate.didResolveNull()
        } else {
            resolveDelegate.didResolveScalar(value)
        }
        // BigDecimal.toLong likewise drops the fraction and keeps the low 64 bits on overflow.
        return value.endField(field)?.toLong()
    }

    override fun readDouble(field: ResponseField): Double? {
        if (isSkipped(field)) return null
        val value = fieldValueResolver.valueFor<Any?>(rootValue, field) as BigDecimal?
        value.validateNonNull(field)
        value.notifyValueRead(field)
        if (value == null) {
            resolveDelegate.didResolveNull()
        } else {
            resolveDelegate.didResolveScalar(value)
        }
        // Converted only after the delegate has seen the exact BigDecimal.
        return value.endField(field)?.toDouble()
    }

}
