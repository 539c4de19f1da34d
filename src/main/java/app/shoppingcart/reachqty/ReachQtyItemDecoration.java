/*
 * Adds horizontal spacing between items of a horizontal list: 16dp on the left and 15dp on the
 * right for the first item, and 15dp on the right only for every other item.
 */
package app.shoppingcart.reachqty;

import app.resource.AppContextHolder;
import app.widget.DimenUtils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ReachQtyItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view that has been removed yields NO_POSITION (-1), which falls into the non-first
        // branch.
        int position = parent.getChildAdapterPosition(view);
        int left = 0;
        int right = 0;
        if (position == 0) {
            // is first item
            left = DimenUtils.dpToPx(AppContextHolder.context, 16f);
            right = DimenUtils.dpToPx(AppContextHolder.context, 15f);
        } else {
            right = DimenUtils.dpToPx(AppContextHolder.context, 15f);
        }
        outRect.set(left, 0, right, 0);
    }
}
