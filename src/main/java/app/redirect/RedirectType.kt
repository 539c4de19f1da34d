/*
 * Pairs each redirect with a request path and a parameter. Entries of the same kind share the path
 * and differ only in the parameter.
 */
package app.redirect

enum class RedirectType(val redirectPath: String, val parameter: String) {
    EVoucherList("v2/tradesOrder/RedirectToEVoucher", "list"),
    EVoucherDescription("v2/tradesOrder/RedirectToEVoucher", "directions"),
    NFTList("v2/tradesOrder/RedirectToNFT", "list"),
    NFTDescription("v2/tradesOrder/RedirectToNFT", "faq");

    companion object
}
