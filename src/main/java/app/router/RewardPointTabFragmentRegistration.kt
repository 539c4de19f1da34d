/*
 * AppRouteRegistrar hands this registration to builder.fragment when the route table is built.
 */
package app.router

import com.torlanix.reward.RewardPointTabFragment
import routing.RouteDestination

/**
 * RewardPointTabFragment Registration (the reward-point push's key, RewardPointTabNotifyDeterminer)
 */
internal object RewardPointTabFragmentRegistration : (RouteDestination) -> Unit {
    override fun invoke(destination: RouteDestination) {
        // The entry is keyed by the fragment's fully qualified class name, so renaming or moving
        // the class changes the entry.
        destination.bindEntry(RewardPointTabFragment::class.java.name, RewardPointTabFragmentRoute)
    }
}
