package app.analytics

import analytics.AnalyticsTracker

/**
 * The screen-name sender the search page calls (`AnalyticsManager.getInstance().sendScreenName`):
 * hands the name to the app's AnalyticsTracker, as ActionBarFragment.sendGaScreenName does.
 */
class AnalyticsManager private constructor() {

    fun sendScreenName(screenName: String) = AnalyticsTracker.trackScreen(screenName)

    companion object {
        private val instance = AnalyticsManager()

        @JvmStatic
        fun getInstance(): AnalyticsManager = instance
    }
}
