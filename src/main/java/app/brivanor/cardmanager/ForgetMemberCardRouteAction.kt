/*
 * Opens the forget-member-card screen by building a router request for a fragment named by a class
 * string, then navigating from the bind-card fragment's context. Before navigating, the route gets
 * a request code tied to the content frame. It also gets the fragment settings from
 * ForgetMemberCardRouteInfo, which in turn applies MemberBindCardRouteConfig.
 */
package app.brivanor.cardmanager

import app.resource.ViewIds
import app.router.RequestCodeRouteSetter
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

class ForgetMemberCardRouteAction constructor(
    private val fragment: MemberBindCardFragment,
) : (MembershipCardOperationSettings.OperationSetting) -> Unit {

    override fun invoke(operationSetting: MembershipCardOperationSettings.OperationSetting) {
        val meta: RouteMeta = NyRouter.build("com.torlanix.base.router.args.ForgetMemberCardFragment")
        meta.withInfo(RequestCodeRouteSetter(ViewIds.content_frame))
        meta.withInfo(ForgetMemberCardRouteInfo)
        meta.navigate(fragment.context, null)
    }
}
