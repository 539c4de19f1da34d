package app.settings

import com.google.gson.GsonBuilder

/**
 * Makes the GsonBuilder behind [json.GsonHolder]. Each call returns a new builder, so a caller may
 * add its own settings without changing the shared Gson.
 */
class GsonFactory {
    fun create(): GsonBuilder = GsonBuilder()
}
