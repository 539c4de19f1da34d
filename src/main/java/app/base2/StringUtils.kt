package app.base2

/**
 * Null-safe text checks (kotlin.text's, for the Java-style call sites).
 */
object StringUtils {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** The URL with its %-escapes decoded (UTF-8); the URL as it is when it can't be decoded. */
    @JvmStatic
    fun decodeUrl(url: String): String = try { java.net.URLDecoder.decode(url, "UTF-8") } catch (e: Exception) { url }

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun equals(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)

    @JvmStatic
    fun equalsIgnoreCase(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}
