/*
 * Spaces the children of a RecyclerView. Every child gets left, right and bottom offsets from
 * dimension resources, and only the child at position 0 also gets the top offset passed to the
 * constructor.
 */
package app.hotsale;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.CmsDimens;
import app.theme.DimensionUtils;

public final class RankingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect,
                                     View view,
                                     RecyclerView recyclerView,
                                     RecyclerView.State state) {
        int l = DimensionUtils.getDimensionPixelSize2(CmsDimens.small_margin_left);
        int r = DimensionUtils.getDimensionPixelSize2(CmsDimens.small_margin_right);
        int b = DimensionUtils.getDimensionPixelSize2(CmsDimens.small_margin_bottom);
        // Other children keep rect.top as it came in, so the extra gap appears only above the
        // first row.
        if (recyclerView.getChildPosition(view) == 0) {
            rect.top = this.topMargin;
        }
        rect.left = l;
        rect.right = r;
        rect.bottom = b;
    }

    public RankingItemDecoration(int topDecorationSize) {
        super();
        this.topMargin = topDecorationSize;
    }

    /**
     * Pixel value written straight into the first child's top offset.
     */
    public final int topMargin;
}
