/*
 * Reacts to any result event, including null, by starting AppNavigator.startLoginForResult for the
 * fragment; the event's value is never read.
 */
package app.navigation.callbacks

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import app.navigator.AppNavigator
import event.ResultEvent

internal class FragmentRefreshHandler(
    private val fragment: MultiLayerNavigationFragment
) : (ResultEvent<Boolean>?) -> Unit {
    override fun invoke(event: ResultEvent<Boolean>?) {
        AppNavigator.startLoginForResult(fragment)
    }
}
