/*
 * Drives the register and reset-password screens. register checks the password length, shows
 * progress and launches checkPasswordCoroutine on a main-thread scope, which calls back into
 * handleRegisterResult or handleResetResult with the server's answer. Each handler turns one
 * success code into an after-login flow start through AfterLoginHelper and a few other codes into
 * view messages. It ignores null and unknown codes.
 */
package app.login.presenter

import analytics.AnalyticsSessionId
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.config2.LoginContext
import app.errorhandling.DisposableBag
import app.login.afterlogin.AfterLoginHelper
import app.login3.StringResourceIds
import app.shoppingcart.ui.LoginRegisterView
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.RegexNumbers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import loginflow.LoginFlowState

class LoginRegisterPresenter(
    activity: FragmentActivity,
    val versionCode: Int,
    val versionName: String,
    val view: LoginRegisterView,
    disposableBag: DisposableBag,
) {
    private val context: Context = activity
    private val loginHelper = AfterLoginHelper(activity, versionCode, disposableBag)
    /**
     * Created once per presenter, so every flow this presenter starts carries the same analytics
     * session id.
     */
    private val NEW_SESSION_ID = AnalyticsSessionId.create()

    /**
     * Parent of every coroutine launched here; cancelling this public job also cancels an
     * in-flight register or reset call.
     */
    val job = Job()
    /**
     * Dispatchers.Main lets the callbacks touch the view directly after the network call returns.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * API3081 starts the register login flow, while API3082, 3083, 3084 and 3089 show the message
     * as error, info, dialog and warning.
     */
    fun handleRegisterResult(registerResult: LoginReturnCode?, userInfo: LoginContext?) {
        if (registerResult == null) {
            return
        }

        when (registerResult.ReturnCode) {
            "API3081" -> {
                loginHelper.startLoginFlow(userInfo, LoginFlowState.TorlaNixRegister, NEW_SESSION_ID)
            }

            "API3082" -> {
                view.showErrorMessage(registerResult.Message)
            }

            "API3083" -> {
                view.showInfoMessage(registerResult.Message)
            }

            "API3084" -> {
                view.showDialog(registerResult.Message)
            }

            "API3089" -> {
                view.showWarning(registerResult.Message)
            }

            else -> {
                // 其餘條件不做處理
            }
        }
    }

    /**
     * Same shape as handleRegisterResult but with the 316x codes and no info-message case; the
     * parameter named registerResult carries the reset answer.
     */
    fun handleResetResult(
        registerResult: LoginReturnCode?,
        openAppFlow: Boolean,
        userInfo: LoginContext?,
    ) {
        if (registerResult == null) {
            return
        }

        when (registerResult.ReturnCode) {

            "API3161" -> {
                // A reset made during the open-app flow continues as TorlaNixRegisterOpenFlow, not
                // TorlaNixReset.
                if (openAppFlow) {
                    loginHelper.startLoginFlow(
                        userInfo,
                        LoginFlowState.TorlaNixRegisterOpenFlow,
                        NEW_SESSION_ID,
                    )
                } else {
                    loginHelper.startLoginFlow(userInfo, LoginFlowState.TorlaNixReset, NEW_SESSION_ID)
                }
            }

            "API3162" -> {
                view.showErrorMessage(registerResult.Message)
            }

            "API3163" -> {
                view.showDialog(registerResult.Message)
            }

            "API3169" -> {
                view.showWarning(registerResult.Message)
            }

            else -> {
                // 其餘條件不做處理
            }
        }
    }

    /**
     * The set-password page's finish (FragmentClickListener kind 1): a password outside the shop's
     * length rule shows the rule as the error; otherwise checkPasswordCoroutine sends the register
     * (or, for a reset, the new password) with the opt-in choices and hands the answer back here.
     */
    fun register(
        countryCode: String,
        countryId: Int,
        cellPhone: String,
        password: String,
        isResetPassword: Boolean,
        receiveNewsletter: Boolean,
        termsPrivacyStatus: Boolean?,
        marketingEmailStatus: Boolean?,
        marketingSMSStatus: Boolean?,
        openAppFlow: Boolean,
        passwordLengths: RegexNumbers,
    ) {
        // Both bounds are inclusive. With min 6 and max 12, lengths 6 and 12 pass, while 5 or 13
        // show the rule text, filled with both bounds as strings.
        if (password.length !in passwordLengths.minNumber..passwordLengths.maxNumber) {
            view.showErrorMessage(context.getString(StringResourceIds.passwd_rules_length,
                passwordLengths.minNumber.toString(), passwordLengths.maxNumber.toString()))
            return
        }
        // Shown only once validation passes; checkPasswordCoroutine hides it on its success and
        // failure paths.
        view.showProgress()
        coroutineScope.launch {
            // LoginContext is loaded inside the coroutine, on the main dispatcher, at the moment
            // the call starts.
            checkPasswordCoroutine(false, isResetPassword, cellPhone, countryId, password, "",
                this@LoginRegisterPresenter, LoginContext(context).load(), openAppFlow, receiveNewsletter,
                termsPrivacyStatus, marketingEmailStatus, marketingSMSStatus)
        }
    }
}
