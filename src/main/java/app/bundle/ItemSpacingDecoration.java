/*
 * Supplies per-item offsets to a RecyclerView, and every item gets a zero inset on all four sides.
 * Each decoration instance creates and owns its own header offset and seat registry objects.
 */
package app.bundle;

import app.resource.AppContextHolder;
import app.theme.DimensionUtils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.layout.HeaderOffset;
import com.torlanix.layout.SeatRegistry;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final HeaderOffset headerOffset;
    public final SeatRegistry gridOffset;

    public ItemSpacingDecoration() {
        headerOffset = new HeaderOffset();
        gridOffset = new SeatRegistry();
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerv, RecyclerView.State state) {
        recyclerv.getChildViewHolder(view).getItemViewType();
        recyclerv.getChildAdapterPosition(view);
        float dp10 = 10.0f;
        DimensionUtils.dpToPx(dp10, AppContextHolder.context.getResources().getDisplayMetrics());
        float dp5 = 5.0f;
        DimensionUtils.dpToPx(dp5, AppContextHolder.context.getResources().getDisplayMetrics());

        // With all four insets set to zero, items are laid out edge to edge and no spacing is
        // added between them.
        rect.set(0,0,0,0);
    }
}
