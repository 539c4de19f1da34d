/*
 * Loads the given URL, then calls the finish callback, in that order.
 */
package payment.wechat

class PayFinishCoroutine(
    private val urlCallback: (String) -> Unit,
    private val url: String,
    private val finishCallback: () -> Unit
) {
    fun run() {
        this.urlCallback.invoke(this.url)
        this.finishCallback.invoke()
    }
}
