/*
 * An item decoration that gives every recommendation card left and right margins from dimension
 * resources. The first card also gets a top gap chosen by the caller, and the last card gets a
 * different bottom margin resource when there is more than one card.
 */
package app.recommendation;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.CmsDimens;

import app.theme.DimensionUtils;

public final class RecommendationSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int topSpacing;

    public RecommendationSpacingDecoration(int topSpacing) {
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int recommendationArticlesSpacingBot = DimensionUtils.getDimensionPixelSize2(CmsDimens.middle_space);
        int recommendationArticlesMarginLeft = DimensionUtils.getDimensionPixelSize2(CmsDimens.middle_margin_left);
        int recommendationArticlesMarginRight = DimensionUtils.getDimensionPixelSize2(CmsDimens.middle_margin_right);
        int topOffset = 0;

        // With three items, position 0 gets top topSpacing and bottom middle_space, position 1
        // gets top 0 and middle_space, and position 2 gets top 0 and middle_margin_bottom. A
        // single item takes only this first branch.
        if (position == 0) {
            topOffset = topSpacing;
        } else {
            int lastPosition = parent.getAdapter().getItemCount() - 1;
            if (lastPosition > 0 && position == lastPosition) {
                recommendationArticlesSpacingBot = DimensionUtils.getDimensionPixelSize2(CmsDimens.middle_margin_bottom);
            }
        }

        outRect.set(
            recommendationArticlesMarginLeft,
            topOffset,
            recommendationArticlesMarginRight,
            recommendationArticlesSpacingBot);
    }
}
