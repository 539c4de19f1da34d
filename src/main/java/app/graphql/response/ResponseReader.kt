package app.graphql.response

import api.CardType
import api.CardType.BooleanCondition
import api.CardType.Kind
import api.CardType.ScalarField
import api.CardType.TypeNameCondition
import api.Operation
import api.ScalarTypeAdapters
import api.ValueWrapper
import com.torlanix.graphql.api.type.CustomType
import reader.CarouselBody
import reader.CarouselContent
import reader.CartQtyResult
import reader.ErrorEmitter
import reader.HomeFragmentItem
import reader.ListReader
import reader.ResolveDelegate
import java.math.BigDecimal
import java.util.Collections

/**
 * Reads fields from rootValue through fieldValueResolver and reports each step to resolveDelegate.
 * Nested objects and list items get a new reader over the child value, sharing the same delegate,
 * variables and adapters.
 */
class ResponseReader<R>(
    val operationVariables: Operation.Variables,
    val rootValue: R,
    val fieldValueResolver: CartQtyResult<R>,
    val scalarTypeAdapters: ScalarTypeAdapters,
    val resolveDelegate: ResolveDelegate<R>
) : ErrorEmitter {
    /**
     * Computed once per reader and used only by isSkipped.
     */
    val variableValues: Map<String, Any?> = operationVariables.valueMap()

    override fun <T> readCustom(field: ScalarField): T? {
        // A skipped field returns null before anything is resolved or reported, even when the
        // field is not optional.
        if (isSkipped(field)) return null
        val value: Any? = fieldValueResolver.resolve(field, rootValue)
        // This throws before notifyValueRead, so the delegate is never told about a missing
        // required value.
        value.validateNonNull(field)
        value.notifyValueRead(field)
        var result: T? = null
        if (value == null) {
            resolveDelegate.setNull()
        } else {
            @Suppress("UNCHECKED_CAST")
            result = scalarTypeAdapters.adapterFor<kotlin.Any>(field.customScalarType)
                .decode(ValueWrapper.wrap(value)) as T
            // The decoded value is checked too, so an adapter that decodes to null fails for a
            // non-optional field.
            result.validateNonNull(field)
            // The delegate receives the raw resolved value, not the decoded one.
            resolveDelegate.setValue(value)
        }
        return result.endField(field)
    }

    override fun readBoolean(field: CardType): Boolean? {
        if (isSkipped(field)) return null
        val value = fieldValueResolver.resolve(field, rootValue) as Boolean?
        value.validateNonNull(field)
        value.notifyValueRead(field)
        if (value == null) {
            resolveDelegate.setNull()
        } else {
            resolveDelegate.setValue(value)
        }
        return value.endField(field)
    }

    override fun readString(field: CardType): kotlin.String? {
        if (isSkipped(field)) return null
        val value = fieldValueResolver.resolve(field, rootValue) as String?
        value.validateNonNull(field)
        value.notifyValueRead(field)
        if (value == null) {
            resolveDelegate.setNull()
        } else {
            resolveDelegate.setValue(value)
        }
        return value.endField(field)
    }

    fun readFragment(field: CardType, objectReader: HomeFragmentItem): Any? {
        if (isSkipped(field)) return null

        val value = fieldValueResolver.resolve(field, rootValue) as kotlin.String?

        value.validateNonNull(field)
        value.notifyValueRead(field)

        return if (value == null) {
            resolveDelegate.setNull()
            value.endField(field)
        } else {
            resolveDelegate.setValue(value)
            // endField runs before the fragment body is read, and the body reads from this same
            // reader and root.
            value.endField(field)
            if (field.kind == Kind.FRAGMENT) {
                // The fragment is only read when the typename matches every type condition
                for (condition in field.conditions) {
                    // The resolved value is the type name. Conditions that are not
                    // TypeNameCondition are ignored here.
                    if (condition is TypeNameCondition && !condition.typeNames.contains(value)) {
                        return null
                    }
                }
                objectReader.read(this)
            } else {
                // A non-fragment field yields null even when a value was resolved.
                null
            }
        }
    }

    fun readObject(field: CardType, objectReader: CarouselBody): Any? {
        if (isSkipped(field)) {
            return null
        }
        @Suppress("UNCHECKED_CAST")
        val value = fieldValueResolver.resolve(field, rootValue) as R
        value.validateNonNull(field)
        value.notifyValueRead(field)
        // beginObject runs before the null check, so even a null object gets a matching endObject
        // and endField.
        resolveDelegate.beginObject(field, value)
        return if (value == null) {
            resolveDelegate.setNull()
            null
        } else {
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
            resolveDelegate.endObject(field, value)
            value.endField(field)
        }
    }

    /**
     * A field is skipped when a boolean condition variable of the operation says so
     * (true for an inverted condition, false otherwise).
     */
    fun isSkipped(field: CardType): Boolean = field.conditions.any {
        if (it !is BooleanCondition) return@any false
        // An unset variable gives null, which matches neither branch, so the field is not skipped.
        val conditionValue = variableValues[it.variableName] as Boolean?
        if (it.inverted) {
            conditionValue == true
        } else {
            conditionValue == false
        }
    }

    inner class ListItemReader(
        val field: CardType,
        val value: kotlin.Any
    ) : ErrorEmitter.ItemReader {
        @Suppress("UNCHECKED_CAST")
        override fun <T> readObject(block: (ErrorEmitter) -> T): T {
            return readObjectWith(CarouselContent(block)) as T
        }

        @Suppress("UNCHECKED_CAST")
        fun readObjectWith(objectReader: CarouselContent): Any? {
            // R is erased, so this cast is unchecked here. A wrong type fails only when the child
            // reader uses it.
            val listItem = value as R
            resolveDelegate.beginObject(this@ListItemReader.field, listItem)
            val result = objectReader.read(
                ResponseReader(
                    operationVariables = operationVariables,
                    rootValue = listItem,
                    fieldValueResolver = fieldValueResolver,
                    scalarTypeAdapters = scalarTypeAdapters,
                    resolveDelegate = resolveDelegate
                )
            )
            resolveDelegate.endObject(this@ListItemReader.field, listItem)
            return result
        }

        override fun readCustomScalar(scalarType: CustomType): Any {
            val adapter = scalarTypeAdapters.adapterFor<kotlin.Any>(scalarType)
            // The raw value reaches the delegate before decoding, so it is reported even if
            // decoding throws.
            resolveDelegate.setValue(value)
            return adapter.decode(ValueWrapper.wrap(value))
        }

        override fun readInt(): kotlin.Int {
            // The item must be a BigDecimal. toInt drops the fraction, so 3.9 becomes 3.
            return (value.also {
                resolveDelegate.setValue(value)
            } as BigDecimal).toInt()
        }

        override fun readString(): kotlin.String {
            return value.also {
                resolveDelegate.setValue(value)
            } as kotlin.String
        }
    }

    fun Any?.validateNonNull(field: CardType) {
        // check throws IllegalStateException. Only optional fields may resolve to null.
        check(field.optional || this != null) { "corrupted response reader, expected non null value for ${field.responseName}" }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> readList(field: CardType, block: (ErrorEmitter.ItemReader) -> T): List<T>? {
        return readListOf(field, ListReader(block)) as List<T>?
    }

    fun readListOf(field: CardType, listReader: ListReader): List<*>? {
        if (isSkipped(field)) return null
        val value = fieldValueResolver.resolve(field, rootValue) as List<*>?
        value.validateNonNull(field)
        value.notifyValueRead(field)
        val result = if (value == null) {
            resolveDelegate.setNull()
            null
        } else {
            // Each item is wrapped in beginListItem(index) and endListItem. Null items become null
            // entries without calling listReader and are not checked against the field's
            // optionality.
            value.mapIndexed { index, item ->
                resolveDelegate.beginListItem(index)
                val result = if (item == null) {
                    resolveDelegate.setNull()
                    null
                } else {
                    listReader.read(ListItemReader(field, item))
                }
                resolveDelegate.endListItem()
                result
            }.also {
                resolveDelegate.endList(value)
            }
        }
        // endField runs before wrapping. A null list stays null, and a non-null result cannot be
        // modified by callers.
        return result.endField(field)?.let { Collections.unmodifiableList(it) }
    }

    fun Any?.notifyValueRead(field: CardType) {
        resolveDelegate.onValueRead(field, this@ResponseReader.operationVariables)
    }

    /**
     * Returns the receiver unchanged, so ending a field can be the last step of a return
     * expression.
     */
    fun <V> V.endField(field: CardType): V {
        resolveDelegate.endField(field, this@ResponseReader.operationVariables)
        return this
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> readTypedFragment(field: CardType, block: (ErrorEmitter) -> T): T? {
        return readFragment(field, HomeFragmentItem(block)) as T?
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> readObject(field: CardType, block: (ErrorEmitter) -> T): T? {
        return readObject(field, CarouselBody(block)) as T?
    }

    override fun readInt(field: CardType): Int? {
        if (isSkipped(field)) return null
        val value = fieldValueResolver.resolve(field, rootValue) as BigDecimal?
        value.validateNonNull(field)
        value.notifyValueRead(field)
        if (value == null) {
            resolveDelegate.setNull()
        } else {
            resolveDelegate.setValue(value)
        }
        // toInt drops the fraction, so 7.5 becomes 7.
        return value.endField(field)?.toInt()
    }

    override fun readDouble(field: CardType): Double? {
        if (isSkipped(field)) return null
        val value = fieldValueResolver.resolve(field, rootValue) as BigDecimal?
        value.validateNonNull(field)
        value.notifyValueRead(field)
        if (value == null) {
            resolveDelegate.setNull()
        } else {
            resolveDelegate.setValue(value)
        }
        // Converting to Double can lose precision for very large or very precise values.
        return value.endField(field)?.toDouble()
    }

}
