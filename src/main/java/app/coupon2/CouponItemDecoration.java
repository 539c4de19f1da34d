/*
 * Spaces the rows of the coupon list by adapter position, with sizes converted from dp through
 * each view's display metrics. The first row keeps full width, and every other row is inset
 * horizontally.
 */
package app.coupon2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.DimensionUtils;

public final class CouponItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int margin5 = DimensionUtils.dpToPx(5.0f, view.getContext().getResources().getDisplayMetrics());

        int margin16 = DimensionUtils.dpToPx(16.0f, view.getContext().getResources().getDisplayMetrics());

        // If the view has no adapter position, this is -1 and the view gets the default top margin
        // with side insets.
        int position = parent.getChildAdapterPosition(view);
        // The second row gets 15dp on top to separate it from the first. For example, position 1
        // gets top 15dp and bottom 5dp.
        if (position == 1) {
            outRect.top = DimensionUtils.dpToPx(15.0f, view.getContext().getResources().getDisplayMetrics());
        } else {
            outRect.top = margin5;
        }
        outRect.bottom = margin5;
        // Position 0 keeps left and right at their incoming values, so it spans the full width.
        if (position != 0) {
            outRect.left = margin16;
            outRect.right = margin16;
        }
    }
}
