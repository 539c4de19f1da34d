/*
 * On a title item event, navigates to the store stock query screen by its route name. It passes
 * the fragment's sale page wrapper packed into a StoreStockQueryFragmentArg bundle.
 */
package product.list;

import app.adapter.ItemListener;
import app.product.ProductTitleItem;
import app.route.ContentAndSalePageRouteKt;
import com.torlanix.base.router.args.StoreStockQueryFragmentArg;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

public final class ProductStockQueryObserver implements ItemListener<ProductTitleItem>
{
    public final ProductFirstScreenFragment fragment;

    public ProductStockQueryObserver(final ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemEvent(final int position, final Object o) {
        final ProductTitleItem item = (ProductTitleItem)o;
        // The screen is found by its route string and the arguments travel as a Bundle; the second
        // argument to navigate is null.
        ContentAndSalePageRouteKt.contentRedirectRoute("com.torlanix.base.router.args.StoreStockQueryFragment", new StoreStockQueryFragmentArg(this.fragment.getSalePageWrapper()).toBundle()).navigate(this.fragment.getContext(), null);
    }
}
