package st

/**
 * Address-line trimming for the geocoder's result (LocationAddressResolver): [removePart] takes [part] (the
 * postal code, the country name) out of [text], so what is left is the street address a shopper
 * types. A null or empty [part] leaves the text as it is.
 */
object AddressPartTrimmer {
    @JvmStatic
    fun removePart(text: String?, part: String?): String? {
        if (text == null) return null
        if (part.isNullOrEmpty()) return text
        return text.replace(part, "").trim().trim(',').trim()
    }
}
