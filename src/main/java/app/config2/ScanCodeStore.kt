/*
 * Keeps scan-code flow state in a private SharedPreferences file through PrefDelegate: whether the
 * flow is active, a location id, an employee id and a click time. Only this class can write the
 * four core properties, while the Pref-suffixed properties forward reads and writes to them for
 * outside callers. reset ends the flow, and formatClickTime shows the stored time only while the
 * flow is active.
 */
package app.config2

import android.content.Context
import android.content.SharedPreferences
import androidx.core.os.ConfigurationCompat
import app.repo.PrefDelegate
import java.text.SimpleDateFormat
import java.util.Date

class ScanCodeStore(private val context: Context) {
    private val sharedPreferencesLazy = lazy {
        context.getSharedPreferences(
            "com.base.employee_deferral_code.shared_preference",
            Context.MODE_PRIVATE,
        )
    }

    /**
     * The PrefDelegate arguments below read preferences, so the file is opened while the store is
     * being built.
     */
    private val preferences: SharedPreferences by sharedPreferencesLazy

    var isInScanCodeFlow: Boolean by PrefDelegate(
        preferences = preferences,
        key = "is_in_scan_code_flow",
        default = false,
    )
        private set

    var locationId: Int by PrefDelegate(
        preferences = preferences,
        key = "LocationId",
        default = 0,
    )
        private set

    var locationEmployeeId: Int by PrefDelegate(
        preferences = preferences,
        key = "EmployeeId",
        default = 0,
    )
        private set

    var clickScanCodeTime: Long by PrefDelegate(
        preferences = preferences,
        key = "RefereeClickTime",
        default = 0L
    )
        private set

    // The names RefereeLinkHandler writes a scanned employee-referral link under.
    var locationIdPref: Int
        get() = locationId
        set(value) { locationId = value }

    var employeeIdPref: Int
        get() = locationEmployeeId
        set(value) { locationEmployeeId = value }

    var clickTimePref: Long
        get() = clickScanCodeTime
        set(value) { clickScanCodeTime = value }

    var scanCodeFlowPref: Boolean
        get() = isInScanCodeFlow
        set(value) { isInScanCodeFlow = value }

    /**
     * The locale is taken once from the first configured locale and is not updated later.
     */
    val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0]

    fun reset() {
        isInScanCodeFlow = false
        // After reset the ids read -1, not the default 0 that a never-written key returns.
        locationId = -1
        locationEmployeeId = -1
        clickScanCodeTime = 0L
    }

    fun formatClickTime(): String? =
        if (isInScanCodeFlow) {
            // Date reads the stored value as epoch milliseconds. A stored 0 formats as the epoch
            // instant in the device time zone.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).format(Date(clickScanCodeTime))
        } else {
            null
        }
}
