package app.base2

/** Numbers typed by the shopper (e.g. a price bound); null when the text is not a number. */
object IntParser {
    fun parseDouble(text: String): Double? = text.trim().toDoubleOrNull()
}
