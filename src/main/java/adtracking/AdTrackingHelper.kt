package adtracking

import android.content.Context
import android.content.SharedPreferences

/** The ad-tracking source the web pages get as their "trace-fr" cookie ("direct" when the visit came from no campaign). */
class AdTrackingHelper(context: Context?) {
    val sharedPreferences: SharedPreferences =
        requireNotNull(context) { "AdTrackingHelper needs a context" }
            .getSharedPreferences("com.torlanix.adtracking", Context.MODE_PRIVATE)

    /** Whether a stored source is set (not blank). */
    fun isAdTrackIdValid(): Boolean = !sharedPreferences.getString(KEY, null).isNullOrBlank()

    fun saveAdTrackId(id: String) {
        sharedPreferences.edit().putString(KEY, id).apply()
    }

    private companion object {
        const val KEY = "AdTrackingHelper.adtrackid"
    }
}
