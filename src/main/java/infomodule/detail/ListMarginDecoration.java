/*
 * Arranges InfoModuleProductViewHolder rows in two columns by alternating their side margins;
 * other holders get no offsets. Items ahead of the products are skipped by subtracting
 * firstItemOffset before the even/odd test.
 */
package infomodule.detail;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.infomodule.InfoModuleProductViewHolder;
import app.theme.DimensionUtils;
import app.resources.CmsDimens;

public final class ListMarginDecoration extends RecyclerView.ItemDecoration {

    /**
     * Count of positions ahead of the first product. Setting it keeps the first product in the
     * left column.
     */
    public int firstItemOffset = 0;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int marginLeft = DimensionUtils.getDimensionPixelSize2(CmsDimens.middle_margin_left);
        int marginRight = DimensionUtils.getDimensionPixelSize2(CmsDimens.middle_margin_right);
        int marginBottom = DimensionUtils.getDimensionPixelSize2(CmsDimens.small_margin_bottom);
        // Each inner side takes half of the xsmall space, so the gap between the two columns
        // totals one xsmall space.
        int margin = DimensionUtils.getDimensionPixelSize2(CmsDimens.xsmall_space) / 2;

        if (holder instanceof InfoModuleProductViewHolder) {
            // For example, with firstItemOffset 1, position 1 gives 0 and lands in the left column
            // (outer left margin, half gap right). Position 2 gives 1 and lands in the right
            // column.
            if ((parent.getChildPosition(view) - firstItemOffset) % 2 == 0) {
                outRect.left = marginLeft;
                outRect.right = margin;
                outRect.bottom = marginBottom;
            } else {
                outRect.left = margin;
                outRect.right = marginRight;
                outRect.bottom = marginBottom;
            }
        }
    }
}
