package json

/** Parses a bridge event's JSON text into its class with the app's Gson. */
object JsonParser {

    inline fun <reified T> fromJson(json: String): T = GsonHolder.gson.fromJson(json, T::class.java)
}
