package com.torlanix.module.promotion.ui.v1;

import androidx.viewpager.widget.ViewPager;

/**
 * The free-gift gallery's page counter ("2/5"): kept on the page shown, shown while the shopper drags and faded
 * out again when the pager stops (the page's FadeHandler: message 1 shows, message 0 fades).
 */
public final class FreeGiftPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final PromoteFreeGiftDetailActivity activity;

    public FreeGiftPageChangeListener(PromoteFreeGiftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            activity.fadeHandler.sendEmptyMessage(1);
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            activity.fadeHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        activity.indicatorText.setText((position + 1) + "/" + activity.galleryAdapter.getCount());
    }
}
