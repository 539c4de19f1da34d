package json

/** Parses JSON text into the given class with the app's Gson; null when the text does not parse. */
object JsonParser2 {

    @JvmStatic
    fun <T> parse(json: String, type: Class<T>): T? =
        try {
            GsonHolder.gson.fromJson(json, type)
        } catch (e: RuntimeException) {
            null
        }
}
