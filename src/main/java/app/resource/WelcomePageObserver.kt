/*
 * Runs welcome page startup when the observed event fires. It starts the app lifecycle manager,
 * registers its observer with the process lifecycle, sets a campaign referrer from the launching
 * intent's extras, logs the domain if a switch allows, and then posts the activity's launch
 * runnable. The referrer depends on whether the intent is marked FromGcm, marked as a referral, or
 * neither.
 */
package app.resource

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import appstate.AppLifecycleManager
import campaign.CampaignHelper
import com.torlanix.WelcomePageActivity
import app.settings.AppConfig
import app.cookie.DefaultPrefs
import app.dialog3.DesignCloudSwitch

class WelcomePageObserver(private val activity: WelcomePageActivity) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        val lifecycleManager = AppLifecycleManager.getInstance(activity)
        lifecycleManager.start()
        // Registering with ProcessLifecycleOwner makes the manager's observer receive app-wide
        // lifecycle events, not only this activity's.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleManager.lifecycleObserver)
        val campaighHelper: CampaignHelper = CampaignHelper()
        campaighHelper.prefs = DefaultPrefs.get(activity)
        val intent: Intent? = activity.intent
        // Only a fromwhere extra equal to "FromGcm" takes this branch; other values, or no extras,
        // fall through to the ref check.
        if (intent != null && intent.extras != null && intent.extras!!.containsKey("com.torlanix.welcomepageactivity.fromwhere")
            && intent.extras!!.get("com.torlanix.welcomepageactivity.fromwhere") == "FromGcm"
        ) {
            val frCode: String? = intent.getStringExtra("com.torlanix.welcomepageactivity.frcode")
            // A null or empty frcode records "direct" instead, e.g. frcode "" gives "direct".
            if (frCode != null && frCode.isNotEmpty()) {
                campaighHelper.setReferrer(frCode)
            } else {
                campaighHelper.setReferrer("direct")
            }
        } else {
            // The referrer becomes "ref" only when from.ref is true and from.thirdpartypay is
            // false or absent; otherwise no referrer is set.
            if (intent != null && intent.extras != null && intent.extras!!.getBoolean("com.torlanix.welcomepageactivity.from.ref", false)
                && (intent.extras == null
                        || !intent.extras!!.getBoolean("com.torlanix.welcomepageactivity.from.thirdpartypay", false))
            ) {
                campaighHelper.setReferrer("ref")
            }
        }
        if (DesignCloudSwitch(activity.applicationContext).isEnable) {
            System.out.println("init domain " + AppConfig.domain)
        }
        // Posting runs the launch runnable on a later pass of the handler's queue, after this
        // setup has finished.
        activity.handler.post(activity.launchRunnable)
    }
}
