package viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.productcards.CardLifecycleBinder
import com.torlanix.module.coupon.ui.product.CouponProductAdapter.ItemActionListener
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.productcard.view.ProductCardGridView
import coupon.util.ResId
import couponview.CouponViewPool

/** A row of the coupon product page (CouponProductAdapter). */
abstract class CouponProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

/**
 * The coupon's row (coupon_product_coupon_view): its ticket, taken from the adapter's pool into
 * the row's ticket frame when first used, and the status button under it.
 */
class CouponView(
    itemView: View,
    val listener: ItemActionListener?,
    val from: String,
    viewPool: CouponViewPool
) : CouponProductViewHolder(itemView) {
    val ticketViewLazy: Lazy<CouponTicketView> = lazy {
        viewPool.obtain(itemView.context).also {
            itemView.findViewById<ViewGroup>(ResId.coupon_product_ticket).addView(it)
        }
    }

    fun statusTextView(): TextView = itemView.findViewById(ResId.coupon_product_status)
}

/** The category row (coupon_product_category): the product count and the filter button. */
class CategoryView(itemView: View, val listener: ItemActionListener?) : CouponProductViewHolder(itemView) {
    val filterViewLazy: Lazy<TextView> = lazy { itemView.findViewById(ResId.coupon_product_category_filter) }
    val countViewLazy: Lazy<TextView> = lazy { itemView.findViewById(ResId.coupon_product_category_count) }

    /** The filter icon (an icon-font glyph). */
    fun statusTextView(): TextView = itemView.findViewById(ResId.coupon_product_category_icon)
}

/**
 * A product card row: the card binds its product (salePageId) to the page's product card view
 * model while it is attached.
 */
class SalePageView(
    contentView: ProductCardGridView,
    val clickListener: ItemActionListener?,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?
) : CouponProductViewHolder(contentView) {
    var salePageId: Int = 0
    val cardBinder: ProductCardBinder? = ProductCardBinder(contentView)
}

/** A product card's binding, as the coupon product adapter names it. */
class ProductCardBinder(private val card: CardLifecycleBinder) {
    fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, salePageId: Int) =
        card.bind(viewModelStoreOwner, lifecycleOwner, salePageId)

    fun unbind() = card.unbind()
}

/** The row shown when the coupon has no product to show (coupon_product_empty). */
class EmptyView(itemView: View, val listener: ItemActionListener?) : CouponProductViewHolder(itemView) {
    val titleLazy: Lazy<TextView> = lazy { itemView.findViewById(ResId.coupon_product_empty_title) }
    val actionLazy: Lazy<TextView> = lazy { itemView.findViewById(ResId.coupon_product_empty_action) }
    val iconLazy: Lazy<ImageView> = lazy { itemView.findViewById(ResId.coupon_product_empty_icon) }

    fun actionTextView(): TextView = itemView.findViewById(ResId.coupon_product_empty_button)
}
