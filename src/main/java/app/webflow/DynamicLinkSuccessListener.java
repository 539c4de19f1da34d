/*
 * Success callback for a Firebase Dynamic Links lookup that hands the link's URI to the analytics
 * tracker as campaign parameters.
 */
package app.webflow;

import android.net.Uri;

import analytics.AnalyticsTracker;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public final class DynamicLinkSuccessListener implements OnSuccessListener<PendingDynamicLinkData> {
    @Override
    public final void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
        // A null result and a null link are both skipped, so only an actual link is tracked.
        if (pendingDynamicLinkData != null) {
            Uri deeplink = pendingDynamicLinkData.getLink();
            if (deeplink != null) {
                AnalyticsTracker.Companion.getInstance().trackCampaignParameters(deeplink);
            }
        }
    }
}
