/*
 * Holds one cache entry: a key, its field map and the mutation it belongs to. Changes go through
 * toBuilder, which copies the fields into a new LinkedHashMap so the source record's map is left
 * alone, and build returns a new Record. mutationId is volatile, so a write on one thread is seen
 * by reads on others.
 */
package store

import java.util.UUID

class Record(
    val key: String,
    fields: LinkedHashMap<String, Any>,
    mutationId: UUID?,
) {
    @JvmField
    val fields: Map<String, Any> = fields

    @Volatile
    var mutationId: UUID? = mutationId

    fun toBuilder(): Builder {
        return Builder(key, fields, mutationId)
    }

    override fun toString(): String {
        return ("Record(key='" + key + '\'' +
                ", fields=" + fields +
                ", mutationId=" + mutationId +
                ')')
    }

    class Builder(val key: String, fields: Map<String, Any>, var mutationId: UUID?) {
        val fields: LinkedHashMap<String, Any>

        init {
            this.fields = LinkedHashMap(fields)
        }

        fun build(): Record {
            return Record(key, fields, mutationId)
        }
    }
}
