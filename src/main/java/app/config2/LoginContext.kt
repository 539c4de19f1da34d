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

    /*
     * The referral a login carries to the login API (its referralType, referrerMemberId,
     * referrerMemberTagId and useCode fields), kept with the referee; null when there is none.
     */
    var referralType: String?
        get() = preferences.getString("ReferralType", null)
        set(value) = preferences.edit().putString("ReferralType", value).apply()

    var referrerMemberId: String?
        get() = preferences.getString("ReferrerMemberId", null)
        set(value) = preferences.edit().putString("ReferrerMemberId", value).apply()

    var referrerMemberTagId: String?
        get() = preferences.getString("ReferrerMemberTagId", null)
        set(value) = preferences.edit().putString("ReferrerMemberTagId", value).apply()

    var useCode: String?
        get() = preferences.getString("UseCode", null)
        set(value) = preferences.edit().putString("UseCode", value).apply()

    /* The profile a phone register or password reset sends with the password; null when none is kept. */
    val birthday: String? get() = preferences.getString("Birthday", null)

    val gender: String? get() = preferences.getString("Gender", null)

    val mobile: String? get() = preferences.getString("Mobile", null)

    val email: String? get() = preferences.getString("Email", null)

    /** This context with its stored values (they are read from the preferences when asked for). */
    fun load(): LoginContext = this
}
