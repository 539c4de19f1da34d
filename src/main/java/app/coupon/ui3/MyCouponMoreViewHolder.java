/*
 * Finds the item view's more-button TextView when the holder is built and styles it through the
 * shared ColorThemeManager singleton.
 */
package app.coupon.ui3;

import android.view.View;
import android.widget.TextView;

import coupon.holder.BaseCouponHolder;
import coupon.util.ResId;
import app.theme.ColorThemeManager;

public final class MyCouponMoreViewHolder extends BaseCouponHolder {

    public final TextView moreButton;

    public MyCouponMoreViewHolder(View itemView) {
        super(itemView);
        moreButton = (TextView) itemView.findViewById(ResId.my_coupon_more_button);
        // Styling runs once per holder creation, not on each bind.
        ColorThemeManager.getInstance().applyPrimaryButtonStyle(moreButton);
    }
}
