/*
 * Starts login for a result from the fragment whenever consume() on the incoming event yields a
 * non-null value.
 */
package app.navigation2

import com.torlanix.navigationpage.NavigationPageFragment
import event.ResultEvent
import app.navigator.AppNavigator

class ReloadOnSuccessLambda(
    private val fragment: NavigationPageFragment,
) : (ResultEvent<Boolean>) -> Unit {
    override fun invoke(it: ResultEvent<Boolean>) {
        if (it.consume() != null) {
            AppNavigator.startLoginForResult(fragment)
        }
    }
}
