package app.config2

import android.content.Context
import android.content.SharedPreferences
import app.repo.PrefDelegate

/**
 * The referee a referral link bound the shopper to (RefereeLinkHandler): the store and employee
 * of the link, when it was tapped, and that a binding is pending. Kept across starts, as the
 * shopper signs in after the link opened the app.
 */
class LoginContext(private val context: Context) {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.login.referee.shared_preference", Context.MODE_PRIVATE)
    }

    var locationId: Int by PrefDelegate(preferences = preferences, key = "LocationId", default = -1)

    var employeeId: Int by PrefDelegate(preferences = preferences, key = "EmployeeId", default = -1)

    var refereeClickTime: Long by PrefDelegate(preferences = preferences, key = "RefereeClickTime", default = 0L)

    var isBindingReferee: Boolean by PrefDelegate(preferences = preferences, key = "IsBindingReferee", default = false)
}
