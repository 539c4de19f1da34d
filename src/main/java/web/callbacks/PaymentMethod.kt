/*
 * Two payment method values, JKOPay and None.
 */
package web.callbacks

enum class PaymentMethod {
    JKOPay, None
}
