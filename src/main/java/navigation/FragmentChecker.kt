package navigation

import androidx.fragment.app.Fragment

/**
 * Tells the login page how to open the target it was asked for (LoginMainRouter): a web page
 * fragment is shown through the web container, and the cart's own page class goes to the cart.
 * The member module's [app.login3.WebFragmentMatcher] implements it.
 */
interface FragmentChecker {
    fun isWebViewFragment(fr: Fragment): Boolean
    fun matchesNavigateClass(navigateClass: Any): Boolean
}
