package app.base2

/** Numbers typed by the shopper. */
object IntParser {

    /** The number [text] holds; null for an empty or non-numeric text. */
    fun parseDouble(text: String): Double? = text.trim().toDoubleOrNull()
}
