/*
 * Callback that shows exactly one of two views by login state. A logged-in member sees otherView,
 * anyone else sees view, and the hidden view is set to GONE.
 */
package invitecode

import android.view.View

class VisibilityToggleLambda(private val view: View, private val otherView: View) :
    (Boolean) -> Unit {
    override fun invoke(isLoginMember: Boolean) {
        when (isLoginMember) {
            true -> {
                view.visibility = View.GONE
                otherView.visibility = View.VISIBLE
            }
            false -> {
                view.visibility = View.VISIBLE
                otherView.visibility = View.GONE
            }
        }
    }
}
