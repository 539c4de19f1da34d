/*
 * Lets a payment return a handler for a URL it recognises, or null when it does not.
 */
package payment.thirdparty

interface RedirectHandlerProvider {
    fun createRedirectHandler(url: String): WebRedirectHandler?
}
