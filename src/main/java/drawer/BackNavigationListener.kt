package drawer

import android.app.Activity
import android.view.View

/**
 * The toolbar's back arrow of a page hosted in [activity]: goes back as the system back key does. [kind] 1 is the
 * only kind its callers pass.
 */
class BackNavigationListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
