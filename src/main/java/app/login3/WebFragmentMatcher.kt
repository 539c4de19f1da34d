package app.login3

import androidx.fragment.app.Fragment
import app.module.AnalyticsHolder
import app.navigator.FragmentChecker
import com.torlanix.web.WebViewWithControlsFragment

class WebFragmentMatcher : FragmentChecker {

    override fun isWebViewFragment(fr: Fragment): Boolean
            = fr is WebViewWithControlsFragment

    /**
     * Compares the class's toString form, which carries a "class " prefix, against the stored name
     * while ignoring case.
     */
    override fun matchesNavigateClass(navigateClass: Any): Boolean =
            navigateClass.javaClass.toString().equals(AnalyticsHolder.getInstance().getNavigateClassName(), true)

}
