/*
 * Keeps records by key in a LinkedHashMap, which preserves insertion order.
 */
package store

class RecordCache  {
    private val cache: LinkedHashMap<String, Record> = LinkedHashMap()

}
