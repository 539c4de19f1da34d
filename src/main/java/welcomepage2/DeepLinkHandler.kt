/*
 * Parses a link string into a Uri and, only when UtmParser finds UTM parameters in it, passes that
 * Uri to the analytics tracker as campaign data.
 */
package welcomepage2

import android.net.Uri
import analytics.AnalyticsTracker
import app.tracking.utm.UtmParser

class DeepLinkHandler {

    enum class LaunchType {
        ShouldLogin,
        Redirect,
        DynamicLink,
        FacebookAppLink,
        AppsLink,
        Other,
    }

    companion object {

        fun handleLink(uriString: String) {
            val uri: Uri = Uri.parse(uriString)
            if (UtmParser.hasUtmParam(uri)) {
                AnalyticsTracker.getInstance().trackCampaignParameters(uri)
            }
        }

    }

}
