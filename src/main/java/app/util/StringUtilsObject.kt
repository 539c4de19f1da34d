package app.util

import app.urlparser.normalizeUrl
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge

/** String checks as callers name them through `StringUtils.` (the top-level ones live in StringUtils.kt). */
object StringUtils {
    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()

    /** The other delivery options page's check of a shipping type's name: null or only blanks. */
    @JvmStatic
    fun isNullOrBlank(value: String?): Boolean = value.isNullOrBlank()

    /** A picture URL as the image loader takes it: scheme-less ("//host/a.jpg") gets https; null gives "". */
    @JvmStatic
    fun formatPicUrl(url: String?): String = url?.ensureHttps() ?: ""

    /** A card image ratio ("width:height") as the card's edge weight; see [parseProductCardEdge]. */
    @JvmStatic
    fun toImgRatioEdge(imgRatio: String): CmsProductCardEdge = imgRatio.parseProductCardEdge()

    /** A coupon kind or origin type as the coupon code compares it: lower-cased ("" for null). */
    @JvmStatic
    fun normalize(text: String?): String = text?.toLowerCaseDefault() ?: ""

    /** The store-coupon list's name for [normalize]. */
    @JvmStatic
    fun toLowerCase(text: String?): String = normalize(text)

    /** The coupon detail page's name for [isNullOrEmpty]. */
    @JvmStatic
    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

    /** Whether a text (a form field's, app.brivanor.InputFocusChangeListener) holds anything. */
    @JvmStatic
    fun isNotEmpty(value: CharSequence?): Boolean = !value.isNullOrEmpty()

    /** Whether [code] is an e-invoice mobile carrier: "/" then 7 of 0-9, A-Z, ".", "+", "-". */
    @JvmStatic
    fun matchesCarrierFormat(code: String): Boolean = Regex("^/[0-9A-Z.+\\-]{7}$").matches(code)

    /** A list as HTML bullet lines (the top-level [app.util.toHtmlList]; the bank-list pay row's banks). */
    @JvmStatic
    fun toHtmlList(list: List<String>): android.text.Spanned = app.util.toHtmlList(list)

    /** A multi-line text (a coupon's gift features) as its lines; null gives none. */
    @JvmStatic
    fun splitToList(value: String?): List<String> = value?.split("\n") ?: emptyList()

    /** A text as a view shows it: null gives "" (the info module detail rows' title, date, subtitle). */
    @JvmStatic
    fun emptyIfNull(value: String?): String = value ?: ""

    /** The info module video row's name for [emptyIfNull]. */
    @JvmStatic
    fun toDisplayText(value: String?): String = emptyIfNull(value)

    /** The link as android.net.Uri reads it ([app.urlparser.normalizeUrl]; the WeChat Pay link check). */
    @JvmStatic
    fun normalizeUrl(url: String): String = url.normalizeUrl()
}
