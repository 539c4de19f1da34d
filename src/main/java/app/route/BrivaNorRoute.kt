/*
 * Builds the router entry for the BrivaNor setting activity. Any registration info is turned into
 * JSON with Gson and packed with the bundle into BrivaNorSettingActivityArgs. That args object is
 * attached to the route, which is looked up by name. The second function does the same work and
 * only adds null defaults.
 */
package app.route

import android.os.Bundle
import app.intent.RouteFactory
import app.router.BrivaNorSettingActivityArgsBundleInit
import com.google.gson.Gson
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

fun RouteFactory.brivaNorSettingRoute(
    bundle: Bundle?,
    registerInfo: RegisterMustFillPageInfo?
): RouteMeta {
    // With no registration info the args carry null rather than a JSON string.
    val registerInfoJson = registerInfo?.let { Gson().toJson(it) }
    val args = BrivaNorSettingActivityArgs(
        bundle = bundle,
        registerInfo = registerInfoJson
    )
    return NyRouter.findRoute("com.torlanix.base.router.args.BrivaNorSettingActivity")
        .withInfo(BrivaNorSettingActivityArgsBundleInit(args))
}

/**
 * Same route as brivaNorSettingRoute, with both arguments optional.
 */
fun RouteFactory.brivaNorSettingRouteFull(
    bundle: Bundle? = null,
    registerInfo: RegisterMustFillPageInfo? = null
): RouteMeta {
    val registerInfoJson = registerInfo?.let { Gson().toJson(it) }
    val args = BrivaNorSettingActivityArgs(
        bundle = bundle,
        registerInfo = registerInfoJson
    )
    return NyRouter.findRoute("com.torlanix.base.router.args.BrivaNorSettingActivity")
        .withInfo(BrivaNorSettingActivityArgsBundleInit(args))
}
