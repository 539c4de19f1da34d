/*
 * Points a fragment builder's container at the login content frame; RouteInfoLambda applies it.
 */
package app.login3

import app.fragment.FragmentBuilder

object FragmentConfigLambda : Function1<FragmentBuilder, Unit> {

    override fun invoke(it: FragmentBuilder) {
        it.containerId = LoginResourceIds.id_login_conetnt_frame
    }

}
