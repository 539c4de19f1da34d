package payment.callback

/** Whether the device can pay with the method ([isReady]); [message] says why not (empty when ready). */
fun interface PaymentResultListener {
    fun onResult(message: String?, isReady: Boolean)
}
