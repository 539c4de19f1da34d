/*
 * One-shot layout listener: once the flipper has children, it stops flipping for a single child or
 * starts flipping for more, then unregisters itself.
 */
package analytics.event;

import android.view.View;

public final class FlipperAttachListener implements View.OnLayoutChangeListener {

    public final BannerViewFlipper owner;

    public FlipperAttachListener(BannerViewFlipper owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        BannerViewFlipper bannerViewFlipper = owner;
        // With no children yet the listener stays registered and waits for a later layout pass.
        if (bannerViewFlipper.getChildCount() != 0) {
            if (bannerViewFlipper.getChildCount() == 1) {
                bannerViewFlipper.stopFlipping();
                bannerViewFlipper.removeOnLayoutChangeListener(this);
                return;
            }
            bannerViewFlipper.startFlipping();
            bannerViewFlipper.removeOnLayoutChangeListener(this);
        }
    }
}
