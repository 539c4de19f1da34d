/*
 * Handles the ReturnCode of the third-party member register request: it hides the shared progress
 * view first, then acts on the code string. Three codes build a login checksum route for the
 * Register sign-up step and navigate there, differing only in two boolean flags. One code shows
 * the message under the phone input, one routes to the login main fragment, and one shows an OK
 * dialog. Each route chosen is stored in the static AbstractLoginFragment.routeMeta before
 * navigating. Any code not listed does nothing beyond hiding progress.
 */
package app.login.callbacks

import app.intent.RouteFactory
import app.brilavia.EmptyDialogClickListener
import app.member.auth.SignUpStep
import app.routing.RouteDestinationIds
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.nineyirouter.NyRouter as Router
import member.dialog.DialogUtils

class PhoneVerifyResultHandler(
    private val fragment: LoginThirdPartyPhoneVerifyFragment,
    private val phoneNumber: String
) : (ReturnCode) -> Unit {
    override fun invoke(code: ReturnCode) {
        AbstractLoginFragment.progressView.hideProgress()
        val returnCode = code.ReturnCode
        when (returnCode) {
            "API3211" -> {
                val routeMeta = RouteFactory.loginChecksumRoute(
                    "886",
                    1,
                    phoneNumber,
                    SignUpStep.Register.value,
                    false,
                    false,
                    fragment.args.checksum,
                    false)
                AbstractLoginFragment.routeMeta = routeMeta
                routeMeta.navigate(fragment.activity, null)
                return
            }
            "API3212" -> {
                val message = code.Message
                fragment.phoneNumberInputView.showError(message)
                return
            }
            "API3213" -> {
                val routeMeta = Router.findRouteByResId(RouteDestinationIds.routingLoginMainFragment)
                AbstractLoginFragment.routeMeta = routeMeta
                // Unlike the other branches, this uses requireActivity(), which throws
                // IllegalStateException if the fragment is detached, whereas fragment.activity
                // would just be null.
                routeMeta.navigate(fragment.requireActivity(), null)
                return
            }
            "API3214" -> {
                // Same as the API3211 route except that the sixth argument is true.
                val routeMeta = RouteFactory.loginChecksumRoute(
                    "886",
                    1,
                    phoneNumber,
                    SignUpStep.Register.value,
                    false,
                    true,
                    fragment.args.checksum,
                    false)
                AbstractLoginFragment.routeMeta = routeMeta
                routeMeta.navigate(fragment.activity, null)
                return
            }
            "API3219" -> {
                DialogUtils.showOkDialog(fragment.activity, code.Message, EmptyDialogClickListener())
                return
            }
            "API3001" -> {
                // Same as the API3211 route except that the last argument is true.
                val routeMeta = RouteFactory.loginChecksumRoute(
                    "886",
                    1,
                    phoneNumber,
                    SignUpStep.Register.value,
                    false,
                    false,
                    fragment.args.checksum,
                    true)
                AbstractLoginFragment.routeMeta = routeMeta
                routeMeta.navigate(fragment.activity, null)
                return
            }
        }
    }
}
