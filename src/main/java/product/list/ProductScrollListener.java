/*
 * Scroll callback that reports each scroll to the fragment's page listener as onPageRefreshed
 * without passing on the scroll values. With no listener set it does nothing.
 */
package product.list;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.ProductPageListener;
import com.torlanix.product.ProductRecyclerView;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

public final class ProductScrollListener implements ProductRecyclerView.ScrollListener
{
    public final ProductFirstScreenFragment fragment;

    public ProductScrollListener(final ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int scrollY, final int deltaY) {
        final ProductPageListener productPageListener = this.fragment.getProductPageListener();
        if (productPageListener != null) {
            productPageListener.onPageRefreshed();
        }
    }
}
