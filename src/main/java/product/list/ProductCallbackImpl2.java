/*
 * Keeps the product first-screen fragment as a ProductPageViewHolder page-selection listener; it
 * declares no methods of its own.
 */
package product.list;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;
import product.viewholder.ProductPageViewHolder;

public final class ProductCallbackImpl2 implements ProductPageViewHolder.PageSelectionListener
{
    public final ProductFirstScreenFragment fragment;

    public ProductCallbackImpl2(final ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }
}
