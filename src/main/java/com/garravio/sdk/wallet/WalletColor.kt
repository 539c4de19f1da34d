package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * Defaults are hex strings accepted by Color.parseColor, used when the server omits colors.
 */
data class WalletColor(
    @Json(name = "primaryColor") val primaryColor: String = "#333333",
    @Json(name = "minorColor") val minorColor: String = "#ffffff",
    @Json(name = "highlightColor") val highlightColor: String = "#ff5353"
) {
    /** [minorColor] as the manage page names it (the theme's second colour). */
    val secondaryColor: String get() = minorColor

    /** [highlightColor] as the manage page names it (the theme's third colour). */
    val tertiaryColor: String get() = highlightColor

    /** [primaryColor] as the welcome page names it (the next-step button's background). */
    val background: String get() = primaryColor

    /** [minorColor] as the welcome page names it (the next-step button's text). */
    val text: String get() = minorColor

    /** [primaryColor] as the card page's confirm dialog names it (ConfirmDialogFragment2: its button's tint). */
    val backgroundColor: String get() = primaryColor

    /** [minorColor] as the card page's confirm dialog names it (its button's text). */
    val textColor: String get() = minorColor
}
