package route

import app.router.BrivaNorSettingActivityArgsBundleInit
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** The member-zone settings screen (BrivaNorSettingActivity) with no extras and no register info. */
fun memberZoneSettingRoute(): RouteMeta =
    NyRouter.findRoute("com.torlanix.base.router.args.BrivaNorSettingActivity")
        .withInfo { BrivaNorSettingActivityArgsBundleInit(BrivaNorSettingActivityArgs()).invoke(it) }
