package app.config2

import android.content.Context
import android.content.SharedPreferences
import app.repo.PrefDelegate

/**
 * The LINE shopping referral code (the `fr2` of a `fr=lineshopping` link) the app was opened with.
 */
class LineFrStore(private val context: Context) {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.line_fr.shared_preference", Context.MODE_PRIVATE)
    }

    var frValue: String by PrefDelegate(preferences = preferences, key = "fr2", default = "")
}
