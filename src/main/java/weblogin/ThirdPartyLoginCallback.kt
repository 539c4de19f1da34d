package weblogin

import analytics.AnalyticsSessionId
import app.config.AppConfigProvider
import app.config.LoginComponent
import app.config2.LoginContext
import app.errorhandling.DisposableBag
import app.login.afterlogin.AfterLoginHelper
import app.login3.LoginFlowState
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.module.login.fragments.IndependentThirdPartyLoginWebFragment

/**
 * The login API's answer to the independent login page's access-token login (null when the call
 * failed): API3251 signs the member in (the third-party login's after-login steps, as
 * ThirdPartyLoginCoroutine runs them); any other answer gives the page back to the shopper.
 */
class ThirdPartyLoginCallback(private val fragment: IndependentThirdPartyLoginWebFragment) : (LoginReturnCode?) -> Unit {
    override fun invoke(result: LoginReturnCode?) {
        if (result?.ReturnCode == "API3251") {
            val component = AppConfigProvider.component as LoginComponent
            AfterLoginHelper(fragment.requireActivity(), component.shopId, DisposableBag()).startLoginFlow(
                LoginContext(fragment.requireContext()).load(), LoginFlowState.ThirdPartyLogin, AnalyticsSessionId.get())
        } else {
            fragment.handleLoginCallback()
        }
    }
}
