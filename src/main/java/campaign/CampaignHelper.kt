package campaign

import android.content.SharedPreferences

/** Records where this launch came from ("direct", "ref" or a push's referral code) in [prefs]. */
class CampaignHelper {
    var prefs: SharedPreferences? = null

    fun setReferrer(referrer: String) {
        prefs?.edit()?.putString(KEY_REFERRER, referrer)?.apply()
    }

    fun getReferrer(): String? = prefs?.getString(KEY_REFERRER, null)

    private companion object {
        const val KEY_REFERRER = "com.torlanix.campaign.referrer"
    }
}
