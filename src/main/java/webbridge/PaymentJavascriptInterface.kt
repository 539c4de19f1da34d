package webbridge

/** What the pay page's JavaScript calls on the app ("android"): pay with the chosen method, and report a purchase. */
interface PaymentJavascriptInterface {
    fun onClickPaymentButton(payProcessDataStr: String, paymentType: String)
    fun sendPurchaseEvent(transactionId: String)
}
