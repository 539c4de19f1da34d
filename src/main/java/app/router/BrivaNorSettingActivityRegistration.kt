package app.router

import routing.RouteDestination
import com.torlanix.brivanor.membersetting.BrivaNorSettingActivity

object BrivaNorSettingActivityRegistration : kotlin.jvm.functions.Function1<RouteDestination, Unit> {
    /**
     * The activity class name serves as the key bound to BrivaNorSettingActivityRoute.
     */
    override fun invoke(destination: RouteDestination) {
        val className = destination.run {
            BrivaNorSettingActivity::class.java.name
        }
        // Bind the screen key to its route info
        destination.bindEntry(
            screenKey = className,
            routeInfo = BrivaNorSettingActivityRoute
        )
    }
}
