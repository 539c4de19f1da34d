/*
 * On a ProductIdItem event, reads the fragment's spec chart data and hands it to the listener
 * returned by getProductDeliveryListener. The item and position are not used.
 */
package product.list;

import app.adapter.ItemListener;
import app.product.ProductIdItem;
import com.torlanix.product.SpecChartListener;
import com.torlanix.product.data.SpecChartViewData;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

public final class ProductSpecChartObserver implements ItemListener<ProductIdItem>
{
    public final ProductFirstScreenFragment fragment;

    public ProductSpecChartObserver(final ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemEvent(final int position, final Object o) {
        final ProductIdItem item = (ProductIdItem)o;
        final ProductFirstScreenFragment fragment = this.fragment;
        // The data is read before the listener check and is passed on exactly as returned.
        final SpecChartViewData specChartData = fragment.getSpecChartData();
        final SpecChartListener specChartListener = fragment.getProductDeliveryListener();
        if (specChartListener != null) {
            specChartListener.onSpecChartShown(specChartData);
        }
    }
}
