/*
 * Maps every error string, whatever it contains, to the SystemError login result.
 */
package app.wallet.ui

object SystemErrorMapper : Function1<String, LoginResultCode> {
    override fun invoke(it: String): LoginResultCode = LoginResultCode.SystemError
}
