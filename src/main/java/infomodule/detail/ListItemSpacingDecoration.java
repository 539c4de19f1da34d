/*
 * Adds horizontal spacing to a row of items with no vertical offsets. Every item gets 10dp on the
 * right, and adapter position 0 also gets 10dp on the left.
 */
package infomodule.detail;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import app.widget.DimenUtils;
import app.resource.AppContextHolder;

public final class ListItemSpacingDecoration extends RecyclerView.ItemDecoration {


    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // These casts require a LinearLayoutManager and a MultiTypeAdapter; any other type throws
        // ClassCastException.
        LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();
        MultiTypeAdapter adapter = (MultiTypeAdapter) parent.getAdapter();
        int pos = parent.getChildAdapterPosition(view);
        int size = adapter.getItemCount();
        int lastVisibleItem = lm.findLastVisibleItemPosition();

        int left = 0;
        int right = DimenUtils.dpToPx(AppContextHolder.context, 10.0f);

        // For example, position 0 gets offsets of (10dp, 0, 10dp, 0), while position 3 gets (0, 0,
        // 10dp, 0).
        if (pos == 0) { //第一个
            left = DimenUtils.dpToPx(AppContextHolder.context, 10.0f);
        } else if (lastVisibleItem == size - 1) {
            right = DimenUtils.dpToPx(AppContextHolder.context, 10.0f);
        }
        outRect.set(left, 0, right, 0);
    }

}
