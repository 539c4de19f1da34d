package payment.callback

/** A pay SDK's request failed with the SDK's [status] code and its [message]. */
fun interface FailureCallback {
    fun onFailure(status: Int, message: String)
}
