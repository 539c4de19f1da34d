package app.router

import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** The member-card manager's route (MemberCardManagerActivityRoute's key) carrying these args. */
fun MemberCardManagerActivityArgs.route(): RouteMeta =
    NyRouter.findRoute("com.torlanix.base.router.args.MemberCardManagerActivity")
        .withInfo(MemberCardManagerActivityArgsBundleInit(this))
