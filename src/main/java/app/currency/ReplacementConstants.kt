package app.currency

import v4.PriceFormatter

/** What a price found in a text ("NT$ 1,200") is replaced with: the price in the shopper's currency ([PriceFormatter.PriceReplacer]). */
object ReplacementConstants {
    @JvmField
    val REPLACEMENT: (MatchResult) -> CharSequence = PriceFormatter.PriceReplacer
}
