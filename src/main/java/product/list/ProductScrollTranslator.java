/*
 * Gives a parallax effect by moving the pager inside the view at adapter position 0 down by a
 * third of scrollY. For example, scrollY 300 gives translationY 100, so the pager moves at two
 * thirds of the content's speed.
 */
package product.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.ProductRecyclerView;
import app.resource.ViewIds;

public final class ProductScrollTranslator implements ProductRecyclerView.ScrollListener
{
    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int scrollY, final int deltaY) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            final View viewByPosition = ((LinearLayoutManager)layoutManager).findViewByPosition(0);
            // The view is null once position 0 has been scrolled out and recycled, so nothing is
            // moved then.
            if (viewByPosition != null) {
                // This expects the position-0 view to contain the pager id.
                viewByPosition.findViewById(ViewIds.viewholder_product_pager_pager).setTranslationY(scrollY / 3.0f);
            }
        }
    }
}
