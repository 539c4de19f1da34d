/*
 * A Function0 with an empty body, usable wherever a callback is required.
 */
package app.wallet.ui

class NoOpCallback : Function0<Unit> {
    override fun invoke() {}
}
