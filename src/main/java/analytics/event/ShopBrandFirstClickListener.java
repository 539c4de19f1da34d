/*
 * On tap, reads the link held by AppConfig.videoConfig and, if it is not empty, logs an analytics
 * event and opens that link through ShopBrandView.
 */
package analytics.event;

import android.view.View;

import app.lazy.Lazy;
import app.resources.StringIds;
import app.settings.AppConfig;

import analytics.AnalyticsTracker;

import com.torlanix.ui.ShopBrandView;

public final class ShopBrandFirstClickListener implements View.OnClickListener {

    public final ShopBrandView shopBrandView;

    public ShopBrandFirstClickListener(ShopBrandView shopBrandView) {
        this.shopBrandView = shopBrandView;
    }

    @Override
    public void onClick(View v) {
        AppConfig.INSTANCE.getClass();
        String s = (String)AppConfig.videoConfig.getValue();
        // An empty value makes the tap do nothing: no event and no navigation.
        if (!s.isEmpty()) {
            Lazy g = AnalyticsTracker.instanceLazy;
            // The link itself goes in as the last event argument, and the event fires before the
            // URL is opened.
            AnalyticsTracker.InstanceHolder.getInstance().trackCustomEvent(
                    this.shopBrandView.getContext().getString(StringIds.fa_app_brand_001),
                    null,
                    null,
                    this.shopBrandView.getContext().getString(StringIds.fa_home),
                    null, s);
            ShopBrandView.openUrl(shopBrandView, s);
        }
    }

}
