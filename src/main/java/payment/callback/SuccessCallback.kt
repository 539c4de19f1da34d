package payment.callback

/** A pay SDK's prime request succeeded: [prime] is the one-time payment token. */
fun interface SuccessCallback {
    fun onSuccess(prime: String?)
}
