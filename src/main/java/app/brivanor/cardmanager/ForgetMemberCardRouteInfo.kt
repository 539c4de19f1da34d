/*
 * Route info block that sets up the target fragment through MemberBindCardRouteConfig.
 */
package app.brivanor.cardmanager

import app.routing.InfoBuilder

object ForgetMemberCardRouteInfo : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.fragment(MemberBindCardRouteConfig)
    }
}
