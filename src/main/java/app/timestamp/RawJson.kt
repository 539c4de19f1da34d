package app.timestamp

import com.google.gson.Gson
import json.GsonHolder

/**
 * Wraps a raw json value.
 */
class RawJson(@JvmField val raw: Any) {
    /**
     * Every RawJson shares the one Gson held by GsonHolder, exposed as a static field for Java
     * callers.
     */
    companion object {
        @JvmField
        val gson: Gson = GsonHolder.gson
    }
}
