/*
 * Spaces sale page cells in two alternating columns. Only ReachQtyViewHolder2 items get offsets:
 * even and odd positions swap their left and right margins and share one bottom margin.
 */
package app.shoppingcart.reachqty;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.shoppingcart.viewholder.ReachQtyViewHolder2;

public final class ReachQtySpacingDecoration extends RecyclerView.ItemDecoration {

    public int bottomMargin;
    public int evenLeftMargin;
    public int oddLeftMargin;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder instanceof ReachQtyViewHolder2) {
            // For example, with evenLeftMargin 8 and oddLeftMargin 4, position 0 gets left 8 and
            // right 4, and position 1 gets left 4 and right 8.
            if (parent.getChildPosition(view) % 2 == 0) {
                outRect.left = evenLeftMargin;
                outRect.right = oddLeftMargin;
                outRect.bottom = bottomMargin;
            } else {
                outRect.left = oddLeftMargin;
                outRect.right = evenLeftMargin;
                outRect.bottom = bottomMargin;
            }
        }
    }
}
