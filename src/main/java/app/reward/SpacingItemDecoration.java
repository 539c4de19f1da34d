/*
 * Adds spacing around point bubble rows only. Every bubble gets 10dp on each side, and chosen
 * positions get 16dp on one or two sides.
 */
package app.reward;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.AppContextHolder;
import app.widget.DimenUtils;

/**
 * Decorate the spacing for different reward point number item.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int baseSpacing;
    public final int gapSpacing;

    public SpacingItemDecoration() {
        baseSpacing = DimenUtils.dpToPx(AppContextHolder.context, 10);
        gapSpacing = DimenUtils.dpToPx(AppContextHolder.context, 16);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // only point number items get spacing
        if (holder instanceof BaseRewardViewHolder.PointNumberViewHolder) {
            int itemPosition = parent.getChildPosition(view);
            outRect.set(baseSpacing, baseSpacing, baseSpacing, baseSpacing);
            // Positions up to 5 get a 16dp top and positions from 46 a 16dp bottom. Then
            // position%5 of 0 widens the right side and 1 the left. For example, position 5 gets
            // top and right, position 6 gets left, and position 46 gets bottom and left.
            if (itemPosition <= 5) {
                outRect.top = gapSpacing;
            }
            else if (itemPosition >= 46) {
                outRect.bottom = gapSpacing;
            }
            if (itemPosition%5 == 0) {
                outRect.right = gapSpacing;
            }
            else if (itemPosition%5 == 1) {
                outRect.left = gapSpacing;
            }
        }
    }

}
