/*
 * Keeps the product first-screen fragment as a ProductPageViewHolder image listener; it declares
 * no methods of its own.
 */
package product.list;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;
import product.viewholder.ProductPageViewHolder;

public final class ProductCallbackImpl implements ProductPageViewHolder.ImageListener
{
    public final ProductFirstScreenFragment fragment;

    public ProductCallbackImpl(final ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }
}
