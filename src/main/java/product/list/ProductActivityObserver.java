/*
 * Forwards a tapped ApplicableActivityItem's detail model to the fragment's onActivityClick; the
 * position argument is not used.
 */
package product.list;

import app.adapter.ItemListener;
import app.product.applicable.ApplicableActivityItem;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

public final class ProductActivityObserver implements ItemListener<ApplicableActivityItem>
{
    public final ProductFirstScreenFragment fragment;

    public ProductActivityObserver(final ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemEvent(final int position, final Object o) {
        this.fragment.onActivityClick(((ApplicableActivityItem)o).detailModel);
    }
}
