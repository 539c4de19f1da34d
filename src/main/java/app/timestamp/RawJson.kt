package app.timestamp

import app.resource.convertViaJson
import com.google.gson.Gson
import json.GsonHolder

/**
 * Wraps a raw json value.
 */
class RawJson(@JvmField val raw: Any) {
    /** The value read as [T] through JSON text (e.g. a CMS module's attributes as their model). */
    inline fun <reified T> toJson(): T = raw.convertViaJson()

    /**
     * Every RawJson shares the one Gson held by GsonHolder, exposed as a static field for Java
     * callers.
     */
    companion object {
        @JvmField
        val gson: Gson = GsonHolder.gson
    }
}
