/*
 * Strategy for drawing one coupon detail state into the parent view passed to render.
 */
package app.coupon.detail;

import android.view.View;

public interface CouponStateRenderer {
    void render(View view);
}
