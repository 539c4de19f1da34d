package navargs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** A page's route arguments, read lazily from its fragment arguments (LoginChecksumFragment). */
inline fun <reified Args : Any> Fragment.navArgs(): RouteArgsLazy<Args> =
    RouteArgsLazy(Args::class) { arguments }

/** An activity's route arguments, read lazily from its intent extras (CouponProductActivity). */
inline fun <reified Args : Any> FragmentActivity.navArgs(): RouteArgsLazy<Args> = argsLazy()
