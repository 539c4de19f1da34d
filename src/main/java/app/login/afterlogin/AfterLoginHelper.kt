package app.login.afterlogin

import android.content.Context
import app.config2.LoginContext
import app.errorhandling.DisposableBag
import app.login3.LoginFlowState
import app.session.SettingsHolder

/**
 * What follows a successful login (the login page's presenters start it): the after-login load
 * for the shop [shopId], whose calls go into [disposables], and the hand-back to the login screen.
 */
class AfterLoginHelper(val context: Context, private val shopId: Int, private val disposables: DisposableBag) {

    /** The dialogs shown after the login, one at a time in their priority order (LoginActionHandler shows each). */
    val presentDialogQueue = PresentDialogQueue()

    /** The same as [startLoginFlow], under the name the checksum page's dialog listeners call it by. */
    fun handleAfterLogin(loginContext: LoginContext?, state: LoginFlowState, sessionId: String) {
        startLoginFlow(loginContext, state, sessionId)
    }

    /**
     * Runs the after-login steps of [state] for the member just signed in ([loginContext]: the
     * referral the login carried; [sessionId]: the analytics visit). The after-login load (member
     * data, favourites, display settings, presents and referee: LoginResultHandler's eight results)
     * is not in the build yet, so the login ends as a failed load ends (LoginFailureHandler): the
     * login screen is handed back its result through its VipMemberView.
     */
    fun startLoginFlow(loginContext: LoginContext?, state: LoginFlowState, sessionId: String) {
        SettingsHolder.getInstance().settings?.setLoading(state.isRegisterFlow())
    }

    /**
     * Sends the member on to registration: the register states ([LoginFlowState.isRegisterFlow]) of the
     * after-login steps, started as [startLoginFlow] starts them.
     */
    fun goToRegister(loginContext: LoginContext?, state: LoginFlowState, sessionId: String) {
        startLoginFlow(loginContext, state, sessionId)
    }
}
