/*
 * Builds RouteMeta objects for app destinations. Each function finds a route in NyRouter by URI,
 * by key or by a RouteDestinationIds resource id. It then attaches arguments, either through
 * withInfo or by adding to the route's info builder, and returns that same RouteMeta. Arguments
 * end up in a Bundle under keys named after the parameters, written inline or by helper classes
 * such as LoginMainInfo and CouponProductInfo.
 */
package app.intent

import android.os.Bundle
import androidx.annotation.IdRes
import app.routing.InfoBuilder
import app.routing.RouteDestinationIds
import app.routing2.RouteType
import com.torlanix.nineyirouter.FragmentWithInfoConfig
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.RouteArgsWriter
import com.torlanix.nineyirouter.routeargs.argsgen.CouponDetailActivityArgs

object RouteFactory {
    /**
     * The route of a link [uri] (the route providers take it: another app's scheme goes to that
     * app), opened as an activity with [flags] added, the intent [action] and [requestCode].
     */
    @JvmStatic
    fun forUri(uri: String, flags: Int, action: String, requestCode: Int): RouteMeta =
        NyRouter.findRoute(uri).withInfo { info ->
            info.activity { scope ->
                scope.addFlags(flags)
                scope.action = action
                scope.requestCode = requestCode
            }
        }

    /**
     * Looks up a route by key; a FRAGMENT route gets a FragmentWithInfoConfig with the container
     * id variableIdRes, an UNKNOWN route gets no config but is still returned, and any other type
     * throws IllegalArgumentException.
     */
    @JvmStatic
    fun fragmentRoute(
        key: String,
        @IdRes variableIdRes: Int,
        init: (InfoBuilder.() -> Unit)?,
    ) = NyRouter.findRoute(key).also {
        when (it.type) {
            RouteType.UNKNOWN -> {}
            RouteType.FRAGMENT -> it.withInfo(FragmentWithInfoConfig(variableIdRes))
            else -> throw IllegalArgumentException("this should be used for fragment route type")
        }
        // This runs for UNKNOWN routes too; a null init yields a block that adds nothing.
        it.withInfo { info -> init?.invoke(info) }
    }

    @JvmStatic
    @JvmOverloads
    fun couponDetailRoute(
        couponId: Long,
        from: String,
        slaveId: Long,
    ): RouteMeta {
        // The bundle is built inline with the keys couponId, slaveId and from rather than through
        // a helper class.
        return NyRouter.findRouteByResId(
            RouteDestinationIds.routingCouponDetailActivity
        ).also {
            it.info.apply {
                add {
                    CouponDetailActivityArgs(
                        couponId = couponId,
                        from = from,
                        slaveId = slaveId
                    )
                    val bundle = Bundle()
                    RouteArgsWriter.put(Long::class.java, bundle, couponId, "couponId")
                    RouteArgsWriter.put(Long::class.java, bundle, slaveId, "slaveId")
                    RouteArgsWriter.put(String::class.java, bundle, from, "from")
                    bundle
                }
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun couponProductRoute(
        couponId: Long,
        from: String,
        slaveId: Long,
    ) =
        NyRouter.findRouteByResId(
            RouteDestinationIds.routingCouponProductActivity
        ).also {
            // The three values go to CouponProductInfo, which supplies this route's arguments.
            it.withInfo(
                CouponProductInfo(
                    couponId = couponId,
                    from = from,
                    slaveId = slaveId
                )
            )
        }

    @JvmStatic
    @JvmOverloads
    fun couponSelectStoreRoute(
        couponJsonStr: String,
        extraUrl: String?,
    ) =
        NyRouter.findRouteByResId(
            RouteDestinationIds.routingCouponSelectStoreWebViewFragment
        ).also {
            it.info.apply {
                // extraUrl may be null and is passed on to CouponSelectStoreBundle as is.
                add(CouponSelectStoreBundle(couponJsonStr, extraUrl))
            }
        }

    /**
     * flags and requestCode default to 0 and -1, but action follows them without a default, so
     * Kotlin callers that skip the defaults must name action; Java callers get no overloads and
     * pass all four.
     */
    @JvmStatic
    fun externalDestinationRoute(
        dataUrl: String,
        flags: Int = 0,
        requestCode: Int = -1,
        action: String,
    ) =
        NyRouter.findRouteByResId(
            RouteDestinationIds.routingExternalDestination
        ).also {
            it.withInfo(
                ExternalDestinationInfo(
                    dataUrl,
                    flags,
                    requestCode,
                    action,
                    null,
                )
            )
        }

    /**
     * All eight login checksum values, nullable ones included, go into one LoginChecksumBundle.
     */
    @JvmStatic
    @JvmOverloads
    fun loginChecksumRoute(
        countryCode: String?,
        countryProfileId: Int,
        phoneNumber: String?,
        verifyType: String,
        fromResetFlow: Boolean,
        isSmsOutOfLimit: Boolean,
        token: String?,
        isOpenFlow: Boolean,
    ) =
        NyRouter.findRouteByResId(
            RouteDestinationIds.routingLoginChecksumFragment
        ).also {
            it.info.apply {
                add(
                    LoginChecksumBundle(
                        countryCode = countryCode,
                        countryProfileId = countryProfileId,
                        phoneNumber = phoneNumber,
                        verifyType = verifyType,
                        fromResetFlow = fromResetFlow,
                        isSmsOutOfLimit = isSmsOutOfLimit,
                        token = token,
                        isOpenFlow = isOpenFlow
                    )
                )
            }
        }

    @JvmStatic
    @JvmOverloads
    fun loginMainRoute() = loginMainRouteWith()

    /**
     * Every argument defaults to null and is handed as a whole to LoginMainInfo.
     */
    @JvmStatic
    fun loginMainRouteWith(
        routeMeta: RouteMeta? = null,
        requestCode: String? = null,
        phoneNumber: String? = null,
        ecData: Bundle? = null,
        eventVersion: String? = null,
        eventList: String? = null,
        fromPath: String? = null,
        action: String? = null,
    ) =
        NyRouter.findRouteByResId(
            RouteDestinationIds.routingLoginMainActivity
        ).also {
            it.withInfo(
                LoginMainInfo(
                    routeMeta = routeMeta,
                    requestCode = requestCode,
                    phoneNumber = phoneNumber,
                    ecData = ecData,
                    eventVersion = eventVersion,
                    eventList = eventList,
                    fromPath = fromPath,
                    action = action,
                )
            )
        }

    @JvmStatic
    @JvmOverloads
    fun shopCouponDetailRoute(couponId: Long, isTakeDirect: Boolean) =
        NyRouter.findRouteByResId(
            RouteDestinationIds.routingShopCouponDetailActivity
        ).also {
            it.info.apply {
                add {
                    // Only the keys couponId and isTakeDirect are written, and no generated args
                    // object is built here.
                    val bundle = Bundle()
                    RouteArgsWriter.put(Long::class.java, bundle, couponId, "couponId")
                    RouteArgsWriter.put(Boolean::class.java, bundle, isTakeDirect, "isTakeDirect")
                    bundle
                }
            }
        }
}
