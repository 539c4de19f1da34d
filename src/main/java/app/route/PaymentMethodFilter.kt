/*
 * Payment method filters, each paired with its string value.
 */
package app.route

enum class PaymentMethodFilter(val value: String) {
    All("all"),
    CreditCard("card"),
    StoredValue("topped");
}
