package app.navigation.callbacks

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import app.navigator.AppNavigator
import event.ResultEvent

internal class FragmentRefreshHandler(
    private val fragment: MultiLayerNavigationFragment
) : (ResultEvent?) -> Unit {
    /**
     * Starts login on every call and ignores the event, including null.
     */
    override fun invoke(event: ResultEvent?) {
        AppNavigator.startLoginForResult(fragment)
    }
}
