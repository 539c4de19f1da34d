/*
 * Shows the login activity's progress mask on start and sets it GONE on stop; a null mask throws.
 */
package app.login3

import android.view.View
import app.callbacks2.ActionListener
import com.torlanix.module.login.LoginMainActivity

class LoginProgressController(val activity: LoginMainActivity) : ActionListener {

    override fun onStart() {
        activity.progressMask!!.visibility = View.VISIBLE
    }


    override fun onStop() {
        activity.progressMask!!.visibility = View.GONE
    }

}
