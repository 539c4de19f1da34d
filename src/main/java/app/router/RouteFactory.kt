/*
 * Adds extension functions on RouteFactory, each of which turns a literal screen key into a
 * RouteMeta through NyRouter.build. Functions that take arguments wrap them in a binder object and
 * hand it to withInfo. hotSaleRankingRoute, memberLoyaltyPointRoute and navigationPageRoute attach
 * nothing. The keys are repeated literals, not reads from the route objects, so a key changed in
 * one place must also be changed in the other.
 */
package app.router

import app.intent.RouteFactory
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * apply hands back the RouteMeta from build, so whatever withInfo returns is dropped.
 */
fun RouteFactory.brandSalePageRoute(arg: BrandSalePageArg): RouteMeta =
    NyRouter.build("com.torlanix.base.router.args.brands.BrandSalePageActivity")
        .apply { withInfo(BrandSalePageArgBinder(arg)) }

/**
 * This is the same key as CouponMainActivityV2Route.key, and CouponMainActivityV2BundleInit turns
 * arg into the bundle.
 */
fun RouteFactory.couponMainRoute(arg: CouponMainActivityV2Arg): RouteMeta =
    NyRouter.build("com.torlanix.base.router.args.coupon.CouponMainActivityV2")
        .apply { withInfo(CouponMainActivityV2BundleInit(arg)) }

fun RouteFactory.couponStoreChooseRoute(arg: CouponStoreChooseActivityArg): RouteMeta =
    NyRouter.build("com.torlanix.base.router.args.coupon.CouponStoreChooseActivity")
        .apply { withInfo(CouponStoreChooseBundleInit(arg)) }

fun RouteFactory.hotSaleRankingRoute(): RouteMeta =
    NyRouter.build("com.torlanix.base.router.args.HotSaleRankingActivity")

fun RouteFactory.mainRoute(args: MainActivityArgs): RouteMeta =
    NyRouter.build("com.torlanix.base.router.args.MainActivity")
        .apply { withInfo(MainActivityArgsBundleInit(args)) }

fun RouteFactory.memberCardManagerRoute(args: MemberCardManagerActivityArgs): RouteMeta =
    NyRouter.build("com.torlanix.base.router.args.MemberCardManagerActivity")
        .apply { withInfo(MemberCardManagerActivityArgsBundleInit(args)) }

fun RouteFactory.memberLoyaltyPointRoute(): RouteMeta =
    NyRouter.build("com.torlanix.base.router.args.MemberLoyaltyPoint")

/**
 * This is the same key NavigationPageActivityRoute.getKey returns, and no argument info is
 * attached.
 */
fun RouteFactory.navigationPageRoute(): RouteMeta =
    NyRouter.build("com.torlanix.base.router.args.NavigationPageActivity")

fun RouteFactory.productPageRoute(args: ProductPageActivityArgs): RouteMeta =
    NyRouter.build("com.torlanix.base.router.args.ProductPageActivity")
        .apply { withInfo(ProductPageActivityArgsBinder(args)) }

fun RouteFactory.shoppingCartV2Route(arg: ShoppingCartV2Arg): RouteMeta =
    NyRouter.build("com.torlanix.base.router.args.ShoppingCartV2")
        .apply { withInfo(ShoppingCartV2ArgsBinder(arg)) }

/**
 * This key sits under com.torlanix.web, not the args package, so it cannot be derived from the
 * argument type's package.
 */
fun RouteFactory.webViewContentRoute(args: WebActivityArgs): RouteMeta =
    NyRouter.build("com.torlanix.web.WebViewContentActivity")
        .apply { withInfo(WebActivityArgsBinder(args)) }
