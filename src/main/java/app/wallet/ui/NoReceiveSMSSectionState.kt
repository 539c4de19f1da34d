/*
 * Immutable UI state for the section shown when no SMS arrives; both callbacks default to shared
 * placeholder actions.
 */
package app.wallet.ui

data class NoReceiveSMSSectionState(
    val isNoReceiveSMSClicked: Boolean = false,
    val initCountdown: String? = null,
    val resendCountdown: String? = null,
    val restricted: Boolean = false,
    val resendVerification: () -> Unit = NoOpAction2,
    val onNoReceiveSMSClick: () -> Unit = EmptyCallback2
)
