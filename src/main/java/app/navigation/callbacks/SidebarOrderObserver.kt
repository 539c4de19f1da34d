package app.navigation.callbacks

import app.navigator.AppNavigator
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import event.ResultEvent

/** Opens the login page once when the referee entry needs a signed-in member (loginRequired). */
class SidebarOrderObserver(
    private val fragment: MultiLayerNavigationFragment
) : (ResultEvent<Boolean>?) -> Unit {
    override fun invoke(event: ResultEvent<Boolean>?) {
        if (event?.consume() == true) {
            AppNavigator.startLoginForResult(fragment)
        }
    }
}
