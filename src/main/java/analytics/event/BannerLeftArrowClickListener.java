/*
 * Relays a left-arrow tap to the banner view's click strategy, read at click time so later
 * setClickStrategy calls apply; with no strategy the tap does nothing.
 */
package analytics.event;

import android.view.View;

import app.banner.BannerClickActions;

public final class BannerLeftArrowClickListener implements View.OnClickListener {

    public final ShopHomeBannerView presenter;

    public BannerLeftArrowClickListener(ShopHomeBannerView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        BannerClickActions clickActions = this.presenter.clickStrategy;
        if (clickActions != null) {
            clickActions.onLeftArrowClick();
        }
    }
}
