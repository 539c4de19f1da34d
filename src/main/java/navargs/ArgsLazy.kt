package navargs

import androidx.fragment.app.FragmentActivity
import app.resource.ActivityExtrasProvider

/** The routes' lazy argument reader under the name the store-stock result page imports. */
typealias ArgsLazy<Args> = com.torlanix.nineyirouter.routeargs.RouteArgsLazy<Args>

/** An activity's route arguments, read lazily from its intent extras (BrivaNorSettingActivity). */
inline fun <reified Args : Any> FragmentActivity.argsLazy(): RouteArgsLazy<Args> =
    RouteArgsLazy(Args::class, ActivityExtrasProvider(this))
