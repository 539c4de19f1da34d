package navargs

import androidx.fragment.app.FragmentActivity
import app.resource.ActivityExtrasProvider

/** An activity's route arguments, read lazily from its intent extras (BrivaNorSettingActivity). */
inline fun <reified Args : Any> FragmentActivity.argsLazy(): RouteArgsLazy<Args> =
    RouteArgsLazy(Args::class, ActivityExtrasProvider(this))
