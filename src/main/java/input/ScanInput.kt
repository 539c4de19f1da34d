package input

/**
 * Represents a parsed scan input.
 */
sealed class ScanInput {

    /** No input. */
    object NoInput : ScanInput()

    /** A product barcode lookup. */
    data class ProductBarcode(val barcode: String) : ScanInput()

    /** A scanned URL string. */
    data class UrlString(val url: String) : ScanInput()
}
