package app.helper

/** A product card's two price texts: the price to pay and the struck-through price (null when none shows). */
data class FormattedPrice(
    val mainPrice: String,
    val suggestPrice: String?,
) {
    /** [mainPrice] under the name the promotion basket's row reads. */
    val text: String get() = mainPrice
}
