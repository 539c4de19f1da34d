/*
 * Opens the e-voucher description page on a view click: it builds a web route from
 * VirtualProductArgs with the EVoucherDescription redirect type and navigates with the owning
 * holder's context.
 */
package product.viewholder

import android.view.View
import app.redirect.RedirectType
import app.route.webRoute
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs

class EVoucherDescriptionClick(private val owner: ProductPageViewHolder) : (View) -> Unit {

    override fun invoke(it: View) {
        webRoute(
            VirtualProductArgs(RedirectType.EVoucherDescription).toBundle(),
            "com.torlanix.base.router.args.virtualproduct.VirtualProduct"
        ).navigate(owner.context, null)
    }
}
