/*
 * Splits a URI's query into key-value pairs and checks them for known UTM keys.
 */
package app.tracking.utm

import android.net.Uri
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.LinkedHashMap

object UtmParser {

    /**
     * Returns null for an empty URI, a failed decode, or text with neither '=' nor an encoded '='.
     */
    @JvmStatic
    fun parseQueryParams(uri: Uri): LinkedHashMap<String, String>? {
        val query: String?
        var queryString = uri.toString()
        if (queryString.isEmpty()) {
            return null
        }
        // Takes only the text between the first and second '?', so a?b=1?c=2 gives b=1; without a
        // '?' the whole string is parsed.
        val pools = if (queryString.contains("?") && queryString.split("?").size > 1) {
            queryString.split("?")[1]
        } else {
            query = queryString
            query
        }
        // An encoded '=' makes the whole query URL-decoded first, which also turns '+' into a
        // space.
        queryString = if (pools.contains("%3D")) {
            try {
                URLDecoder.decode(pools, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                return null
            } catch (e: IllegalArgumentException) {
                return null
            }
        } else if (!pools.contains("=")) {
            return null
        } else {
            pools
        }
        val queryParamPairs = queryString.split("[&;]".toRegex())
        val queryParamHashMap = LinkedHashMap<String, String>()
        for (i in queryParamPairs) {
            val pair = i.split("=")
            // Pieces without exactly one '=' are dropped (k=v=w, flag); a repeated key keeps its
            // last value at its first position.
            if (pair.size == 2) {
                queryParamHashMap[pair[0]] = pair[1]
            }
        }
        return queryParamHashMap
    }

    @JvmStatic
    fun hasUtmParam(uri: Uri): Boolean {
        // True as soon as any parsed key matches a UtmKey, as with ?utm_source=x; a null parse
        // gives false.
        val map = this.parseQueryParams(uri)
        if (map != null){
            val keys = map.keys

            for (key in keys) {
                for (value in UtmKey.values()) {
                    if (value.key == key) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
