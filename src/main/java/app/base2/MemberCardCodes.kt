package app.base2

/**
 * The card code a bind call sends for [cardCode]: its last [suffixLength] characters, as the shop's Binding
 * rule (SuffixMembershipCardCode, its value the length) asks the member to key in; the whole code without a
 * length, or when the code is no longer than it.
 */
fun formatMemberCardCode(suffixLength: Int?, cardCode: String): String =
    if (suffixLength == null || suffixLength <= 0) cardCode else cardCode.takeLast(suffixLength)
