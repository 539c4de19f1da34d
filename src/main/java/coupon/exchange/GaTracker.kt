package coupon.exchange

import android.os.Bundle
import app.resource.AppContextHolder
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The Google Analytics calls (screens, sale pages, category/action events), sent through
 * Firebase Analytics, which carries the app's GA property.
 */
class GaTracker private constructor() {

    private val analytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(AppContextHolder.context)
    }

    /** A screen view; [screenClass] may be null, then Firebase records none. */
    fun sendScreenView(screenName: String, screenClass: String?) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        if (screenClass != null) bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    fun sendSalePage(salePageId: Int, title: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, salePageId.toString())
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, title)
        analytics.logEvent("ga_sale_page", bundle)
    }

    /** An event named [category] with [action] as its action, e.g. ("event", "home_click"). */
    fun sendEvent(category: String, action: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        analytics.logEvent(category, bundle)
    }

    companion object {
        private val sharedInstance by lazy { GaTracker() }

        @JvmStatic
        fun getInstance(): GaTracker = sharedInstance
    }
}
