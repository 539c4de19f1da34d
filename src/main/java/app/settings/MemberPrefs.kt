package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.repo.PrefDelegate

/** Member settings kept between runs: the wallet, the outer member code and the card flags. */
class MemberPrefs(context: Context) {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.member.config", Context.MODE_PRIVATE)
    }

    var walletName by PrefDelegate(prefs, "com.torlanix.member.walletname", "")
    var walletEnabled by PrefDelegate(prefs, "com.torlanix.member.walletenabled", false)
    var outerMemberCode by PrefDelegate(prefs, "com.torlanix.member.outermembercode", "")
    var memberFlagB by PrefDelegate(prefs, "com.torlanix.member.membershipcard", false)
    var memberPrivacyFlag by PrefDelegate(prefs, "com.torlanix.member.storedvalue", false)

    /** The last VIP display settings as JSON (VipSettingsSubscriber), for reads without a network call. */
    var vipMemberDisplaySettings by PrefDelegate(prefs, "com.torlanix.member.vipmemberdisplaysettings", "")

    /** Whether the shop passes the outer member code (then a missing one makes the welcome load reload the member). */
    var sessionFlag by PrefDelegate(prefs, "com.torlanix.member.passoutermembercode", false)
    val isRoundedFlagEnabled: Boolean get() = sessionFlag
}
