/*
 * Cart list entry for a vertical margin, holding the activity it was built with. getMaxQuantity is
 * fixed at 16, and getGroupIndex returns a pixel size read from resources.
 */
package app.checksale;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.resources.CmsDimens;
import session.SalePageCounts;

public final class MiddleMarginItem implements SalePageCounts {
    public final Context context;

    public MiddleMarginItem(FragmentActivity activity) {
        this.context = activity;
    }

    @Override
    public final int getMaxQuantity() {
        return 16;
    }

    @Override
    public final int getGroupIndex() {
        // Read from the activity's resources on every call, so the pixel value follows that
        // context's current display density.
        return this.context.getResources().getDimensionPixelSize(CmsDimens.middle_margin_top);
    }
}
