package app.brivanor.cardmanager

import app.resource.ViewIds
import app.router.RequestCodeRouteSetter
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.nineyirouter.NyRouter

class NavigateToBindCardAction(
    private val fragment: MemberCardManagerFragment
) : (MembershipCardOperationSettings.OperationSetting) -> Unit {
    override fun invoke(operationSettings: MembershipCardOperationSettings.OperationSetting) {
        fragment.run {
            // The route is looked up by string name, so renaming that fragment class breaks this
            // navigation.
            NyRouter.findRoute("com.torlanix.base.router.args.MemberBindCardFragment").run {
                // The target fragment is shown in the main content frame.
                withInfo(RequestCodeRouteSetter(ViewIds.content_frame))
                withInfo(MemberCardInfoConfigurator)
                // No arguments bundle is passed; the operation setting given to this action is not
                // forwarded. The fragment's context: inside RouteMeta.run a plain context is the route's.
                navigate(fragment.context, null)
            }
        }
    }
}
