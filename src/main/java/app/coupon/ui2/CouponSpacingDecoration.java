/*
 * Spaces coupon rows vertically in dp converted for the screen density. Most rows get 5dp above
 * and below, position 1 gets 15dp above, and the last row gets 20dp below. Every row except
 * position 0 gets 16dp on both sides.
 */
package app.coupon.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.DimensionUtils;

public final class CouponSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int halfMargin = DimensionUtils.dpToPx(5.0f, view.getContext().getResources().getDisplayMetrics());
        int marginSum = DimensionUtils.dpToPx(16.0f, view.getContext().getResources().getDisplayMetrics());
        int position = parent.getChildAdapterPosition(view);
        // The adapter must already be attached, because its item count is read on every call.
        int itemCount = parent.getAdapter().getItemCount();
        // Position 1, not 0, gets the larger top gap; position 0 keeps 5dp on top and no side
        // insets.
        if (position == 1) {
            outRect.top = DimensionUtils.dpToPx(15.0f, view.getContext().getResources().getDisplayMetrics());
        } else {
            outRect.top = halfMargin;
        }
        outRect.bottom = halfMargin;
        // With a single item, position 0 is also the last one, so it gets 5dp on top and 20dp
        // below.
        if (position == itemCount - 1) {
            outRect.bottom = DimensionUtils.dpToPx(20.0f, view.getContext().getResources().getDisplayMetrics());
        }
        // 设置左右间距
        if (position != 0) {
            outRect.left = marginSum;
            outRect.right = marginSum;
        }
    }


}
