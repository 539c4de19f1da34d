/*
 * Keeps time on the login activity. getHours and getDays stamp registerTime and loginTime with the
 * current clock and return that stamp. getMinutes and getSeconds return the milliseconds elapsed
 * since those stamps.
 */
package app.login3

import app.login.afterlogin.CountDownTime
import com.torlanix.module.login.LoginMainActivity

class LoginTimestamps(val activity: LoginMainActivity) : CountDownTime {

    override fun getHours(): Long {
        activity.registerTime = System.currentTimeMillis()
        return activity.registerTime
    }

    override fun getDays(): Long {
      activity.loginTime = System.currentTimeMillis()
        return activity.loginTime
    }

    override fun getMinutes(): Long {
        return System.currentTimeMillis() - activity.registerTime
    }

    override fun getSeconds(): Long {
        return System.currentTimeMillis() - activity.loginTime
    }

}
