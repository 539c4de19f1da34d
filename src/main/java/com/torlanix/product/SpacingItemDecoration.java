/*
 * Item decoration that takes each item's left, top and right spacing from MultiTypeAdapter.offsets
 * at the item's layout position, with a bottom of 0. For any other adapter it adds no spacing.
 */
package com.torlanix.product;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // instanceof is false for a null adapter, so that case also returns early.
        MultiTypeAdapter
                adapter = parent.getAdapter() instanceof MultiTypeAdapter
                ? (MultiTypeAdapter) parent.getAdapter()
                : null;

        if (adapter == null) {
            return;
        }

        int position = parent.getLayoutManager().getPosition(view);
        ArrayList offsets = adapter.offsets;

        // A position past the end of offsets gets no spacing. For example, with three spacings,
        // position 3 leaves outRect unchanged.
        MultiTypeAdapter.ItemSpacing spacing =
                (offsets != null && position < offsets.size()
                        ? (MultiTypeAdapter.ItemSpacing) offsets.get(position) : null);

        if (spacing != null) {
            outRect.left = spacing.left;
            outRect.top = spacing.top;
            outRect.right = spacing.right;
            outRect.bottom = 0;
        }

    }
}
