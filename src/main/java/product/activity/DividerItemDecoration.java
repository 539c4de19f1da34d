/*
 * Draws a solid colour strip between RecyclerView rows. getItemOffsets reserves height pixels
 * above every item, and onDraw paints the divider just below each child except the last, across
 * the padded width. Both divider and height must be set before layout, because divider is used
 * without a null check.
 */
package product.activity;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public ColorDrawable divider;
    public int height;

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state) {
        // Space is also reserved above the first item, which leaves an undrawn gap of height
        // pixels at the top of the list.
        outRect.set(0, height, 0, 0);
    }

    @Override
    public void onDraw(
            Canvas c,
            RecyclerView parent,
            RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // No divider after the last child
        for (int i = 0, len = parent.getChildCount() - 1; i < len; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child whose bottom is at 200, with bottomMargin 8 and height 2, gets a
            // divider from 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + height;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
