package app.selrivo

/** The Google Pay client ([GooglePayPayment]) under the name the cart's Google Pay payment uses. */
typealias GooglePayPay = GooglePayPayment
