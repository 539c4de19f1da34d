package routing

import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** The member loyalty-point screen (route key as RouteFactory.memberLoyaltyPointRoute names it); it takes no arguments. */
fun memberLoyaltyPointRoute(): RouteMeta =
    NyRouter.build("com.torlanix.base.router.args.MemberLoyaltyPoint")
