/*
 * Describes the reward point tab fragment route: RewardPointTabFragmentArgs as its arguments, a
 * key under the args package, and LoginInterceptor listed by class name.
 */
package app.router

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import kotlin.reflect.KClass
import routeprovider.RouteProvider

@StabilityInferred(parameters = 1)
object RewardPointTabFragmentRoute : RouteProvider {
    /**
     * The list is rebuilt on each call, so changing the returned list has no effect on the route.
     */
    override fun getInterceptorClassNames(): ArrayList<String> = arrayListOf(
        LoginInterceptor::class.java.name,
    )

    override fun getArgsKClass(): KClass<*> = RewardPointTabFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.RewardPointTabFragment"
}
