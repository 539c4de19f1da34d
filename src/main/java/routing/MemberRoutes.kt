package routing

import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** The member loyalty-point screen (route key as RouteFactory.memberLoyaltyPointRoute names it); it takes no arguments. */
fun memberLoyaltyPointRoute(): RouteMeta =
    NyRouter.build("com.torlanix.base.router.args.MemberLoyaltyPoint")

/** The member-card manager screen with its arguments (route key as RouteFactory.memberCardManagerRoute names it). */
fun memberCardManagerRoute(args: com.torlanix.base.router.args.MemberCardManagerActivityArgs): RouteMeta =
    NyRouter.build("com.torlanix.base.router.args.MemberCardManagerActivity")
        .withInfo { app.router.MemberCardManagerActivityArgsBundleInit(args).invoke(it) }
