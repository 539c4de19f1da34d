/*
 * Cart list entry for fixed spacing that holds its activity; getMaxQuantity is fixed at 15, and
 * getGroupIndex returns 25dp converted to pixels.
 */
package app.checksale;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.widget.DimenUtils;
import session.SalePageCounts;

public final class SpaceItem implements SalePageCounts {
    public final Context context;

    public SpaceItem(FragmentActivity fragmentActivity) {
        this.context = fragmentActivity;
    }

    @Override
    public final int getMaxQuantity() {
        return 15;
    }

    @Override
    public final int getGroupIndex() {
        Context context;
        context = this.context;
        // Converted on each call through the stored context, so with the usual dp scaling a
        // density of 2.0 gives 50 pixels.
        return DimenUtils.dpToPx(context, 25.0f);
    }
}
