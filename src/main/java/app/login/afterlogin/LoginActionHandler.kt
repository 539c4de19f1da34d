/*
 * Carries out one entry of the post-login present-dialog queue, given as a pair of dialog type and
 * optional action. Referral and member-present entries run the lambda stored in their action. An
 * entry whose action is null or has the wrong subtype falls back to dispatchNext on the helper's
 * queue. The first-download coupon dialog calls dispatchNext from its own callback.
 * GoToMemberSettingsPage and LoginSuccess never call dispatchNext here; instead they set the VIP
 * member view's loading state and show a login-success toast.
 */
package app.login.afterlogin

import android.app.Activity
import android.widget.Toast
import member.dialog.MemberPresentDialog
import app.login3.LoginFlowState
import app.login3.StringResourceIds
import app.route.RegisterMustFillPageInfo
import app.route.brivaNorSettingRouteFull
import app.intent.RouteFactory
import app.session.SettingsHolder
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs

class LoginActionHandler(
    private val helper: AfterLoginHelper,
    private val loginFlowState: LoginFlowState
) : Function1<Pair<PresentDialogType, PresentAction?>, Unit> {

    override fun invoke(action: Pair<PresentDialogType, PresentAction?>) {
        val presentAction = action.second
        when (action.first) {
            PresentDialogType.EmployeeReferralCode -> {
                // The stored lambda receives the wrapper, and whether the queue moves on
                // afterwards rests on that lambda, not on this handler.
                if (presentAction is EmployeeReferralAction) {
                    presentAction.action.invoke(presentAction.wrapper)
                } else {
                    helper.presentDialogQueue.dispatchNext()
                }
            }

            PresentDialogType.FirstDownloadCouponV2Dialog,
            PresentDialogType.RegisterPresentDialog,
            PresentDialogType.OpenCardV2PresentDialog -> {
                // Three dialog types share this branch, and each needs a MemberPresentAction,
                // whose lambda is called with its memberPresent.
                if (presentAction is MemberPresentAction) {
                    presentAction.action.invoke(presentAction.memberPresent)
                } else {
                    helper.presentDialogQueue.dispatchNext()
                }
            }

            PresentDialogType.FirstDownloadCouponDialog -> {
                val context = helper.context
                // The trailing lambda is the dialog's callback, so the next queue entry is
                // dispatched only when the dialog invokes it.
                MemberPresentDialog.showMemberPresentDialog(
                    context,
                    context.getString(StringResourceIds.login_firstdownload_coupon_success),
                    helper.context.getString(StringResourceIds.login_firstdownload_coupon_see),
                    true
                ) { helper.presentDialogQueue.dispatchNext() }
            }

            PresentDialogType.GoToMemberSettingsPage -> {
                val registrationSettingMember =
                    RegistrationSettingHolder.registrationSetting

                val context = helper.context
                // Hand the member settings route to the hosting activity's intent
                if (registrationSettingMember != null) {
                    val routeMeta = RouteFactory.brivaNorSettingRouteFull(
                        registerInfo = RegisterMustFillPageInfo(
                            isFromShoppingCart = false,
                            mustFillInfo = registrationSettingMember
                        )
                    )
                    // A context that is not an Activity leaves the route unstored, with no error
                    // raised.
                    val activity = context as? Activity
                    if (activity != null) {
                        activity.intent.putExtras(LoginMainActivityArgs(routeMeta).toBundle())
                    }
                }
                SettingsHolder.getInstance().vipMemberView?.setLoading(loginFlowState.isRegisterFlow())
                Toast.makeText(
                    context, context.getString(StringResourceIds.user_login_success), Toast.LENGTH_LONG
                )
                    .show()
            }

            PresentDialogType.LoginSuccess -> {
                val isRegisterFlow = loginFlowState.isRegisterFlow()
                helper.also {
                    SettingsHolder.getInstance().vipMemberView?.setLoading(isRegisterFlow)
                    Toast.makeText(
                        helper.context,
                        helper.context.getString(StringResourceIds.user_login_success),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }

            else -> { }
        }
    }
}
