/*
 * Says which extra passcode-screen entries are shown and what they do; by default both are hidden
 * with empty handlers.
 */
package app.wallet.ui

data class PasscodeEntryState(
    val hasForgetEntry: Boolean = false,
    val onForgetClick: Function0<Unit> = {},
    val hasBiometricsEntry: Boolean = false,
    val onBiometricsClick: Function0<Unit> = {},
)
