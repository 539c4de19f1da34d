/*
 * When given a VerifyCodeNavigation event, navigates from the forget-card fragment to the
 * verify-code screen; the event's contents are not used. It builds a route by name, adds a
 * request-code setter for the content frame and the AddStack fragment settings, then navigates
 * with the fragment's context.
 */
package app.dialogs

import app.resource.ViewIds
import app.router.HotSaleRequestCodeRouteSetter
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.nineyirouter.NyRouter

class VerifyCodeRouteLauncher(
    private val fragment: ForgetMemberCardFragment
    ) : (VerifyCodeNavigation) -> Unit {

    override fun invoke(forgetCardNavigator: VerifyCodeNavigation) {
        fragment.run {
            val routeMeta = NyRouter.build("com.torlanix.base.router.args.ForgetMemberCardVerifyCodeFragment")
            // The route info setters are added before navigate is called, so they apply to this
            // navigation.
            routeMeta.withInfo(HotSaleRequestCodeRouteSetter(ViewIds.content_frame))
            routeMeta.withInfo(RouteInfoConfigurer.instance)
            routeMeta.navigate(context, null)
        }
    }
}
