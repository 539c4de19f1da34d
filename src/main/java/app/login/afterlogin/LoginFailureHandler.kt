/*
 * Handles a failure of the post-login API calls. It resets the scan code store and logs the
 * throwable to CrashLogger, wrapped in an Exception with a fixed message. It then sets the VIP
 * member view's loading state from the register flow, without calling dispatchNext.
 */
package app.login.afterlogin

import app.login3.LoginFlowState
import app.session.SettingsHolder
import app.util.CrashLogger
import app.config2.ScanCodeStore

class LoginFailureHandler(
    private val scanCodeStore: ScanCodeStore,
    private val loginFlowState: LoginFlowState,
    private val helper: AfterLoginHelper
): Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        scanCodeStore.reset()
        CrashLogger.getInstance()
            .logErrorCode(Exception("Call api failed after login successfully", throwable))

        val isRegisterFlow = loginFlowState.isRegisterFlow()
        SettingsHolder.getInstance().vipMemberView?.setLoading(isRegisterFlow)
    }
}
