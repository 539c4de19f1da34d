package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.module.login.LoginMainActivity

/**
 * Opens what the login page was asked to show after it (LoginMainRouter): a web page fragment in
 * the web container, another screen class, or the cart. The member module's
 * [app.login3.LoginNavigator] implements it.
 */
interface ActivityNavigator {
    fun navigateToFragment(activity: LoginMainActivity, fr: Fragment, args: Bundle)
    fun navigateToClass(activity: LoginMainActivity, aClass: Class<*>, args: Bundle)
    fun openLoginHelper(activity: LoginMainActivity)
}
