/*
 * Makes a route's fragment use FragmentConfigLambda, which places it in the login content frame.
 */
package app.login3

import app.routing.InfoBuilder

object RouteInfoLambda : Function1<InfoBuilder, Unit> {

    override fun invoke(builder: InfoBuilder) {
        builder.fragment(FragmentConfigLambda)
    }

}
