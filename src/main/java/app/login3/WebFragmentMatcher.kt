/*
 * Tells the navigator whether a fragment is a WebViewWithControlsFragment, and whether an object's
 * runtime class name matches AnalyticsHolder's navigate class name, ignoring case.
 */
package app.login3

import androidx.fragment.app.Fragment
import app.module.AnalyticsHolder
import app.navigator.FragmentChecker
import com.torlanix.web.WebViewWithControlsFragment

class WebFragmentMatcher : FragmentChecker {

    override fun isWebViewFragment(fr: Fragment): Boolean
            = fr is WebViewWithControlsFragment

    override fun matchesNavigateClass(navigateClass: Any): Boolean =
            navigateClass.javaClass.name.equals(AnalyticsHolder.getInstance().getNavigateClassName(), true)

}
