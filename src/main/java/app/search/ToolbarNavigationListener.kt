/*
 * On a toolbar navigation click, hides the keyboard when the fragment's host is a drawer activity.
 * It then navigates to the navigation page route from the toolbar's context, with InfoConfigurator
 * applied. A detached fragment has no activity, so only the navigation runs.
 */
package app.search

import android.view.View
import androidx.appcompat.widget.Toolbar
import app.intent.RouteFactory
import app.router.navigationPageRoute
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.search.SearchPageFragment

class ToolbarNavigationListener(
        val fragment: SearchPageFragment,
        val toolbar: Toolbar
) : View.OnClickListener {

    override fun onClick(view: View) {

        val activity = fragment.activity
        if (activity is NyBaseDrawerActivity) {
            activity.hideKeyboardAndNavigate()
        }

        val routeMeta = RouteFactory.navigationPageRoute()
        routeMeta.withInfo(InfoConfigurator)
        routeMeta.navigate(toolbar.context, null)


    }

}
