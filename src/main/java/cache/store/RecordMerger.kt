/*
 * Declares merging records under cache headers, returning a set of key strings.
 */
package cache.store

import com.apollographql.apollo.cache.CacheHeaders
import store.Record

interface RecordMerger {
    fun mergeRecords(recordCollection: Collection<Record>, cacheHeaders: CacheHeaders): Set<String>
}
