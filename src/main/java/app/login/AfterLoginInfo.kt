/*
 * Pairs the login flow state with the referral context, which is null when there is none.
 */
package app.login

import loginstate.LoginFlowState
import app.config2.LoginContext

data class AfterLoginInfo(
    val status: LoginFlowState,
    val refereeInfo: LoginContext?
)
