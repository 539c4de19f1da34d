/*
 * Keeps the product first-screen fragment as an ImagePagerAdapter item-click callback; it declares
 * no methods of its own.
 */
package product.list;

import app.imagepager.ImagePagerAdapter;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

public final class ProductFragmentBinder implements ImagePagerAdapter.ItemClickCallback
{
    public final ProductFirstScreenFragment fragment;

    public ProductFragmentBinder(final ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }
}
