/*
 * Puts a 1 dp gap below every list item by setting only the bottom offset, converted to pixels
 * with the application context.
 */
package app.loyaltypoint;

import app.resource.AppContextHolder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.DimenUtils;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.set(0, 0, 0, DimenUtils.dpToPx(AppContextHolder.context, 1.0f));
    }
}
