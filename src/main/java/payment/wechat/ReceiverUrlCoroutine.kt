/*
 * Passes the stored URL to the callback when run is called.
 */
package payment.wechat

class ReceiverUrlCoroutine(
    private val urlCallback: (String) -> Unit,
    private val url: String
) {
    fun run() {
        this.urlCallback.invoke(this.url)
    }
}
