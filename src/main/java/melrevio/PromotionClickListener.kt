/*
 * Routes a click to a view holder's listener, with action choosing both the holder type and how
 * the payload is read. Action 0 treats the holder as a coupon list item holder and passes the
 * payload as a coupon item to its optional listener. Any other action treats it as a basket item
 * holder and reports its adapter position with the sale page's id, SKU id and title.
 */
package melrevio

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.module.coupon.ui.store.CouponListAdapter
import com.torlanix.module.promotion.ui.v3.basket.BasketItemViewHolder

class PromotionClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val payload: Parcelable,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> (holder as CouponListAdapter.ItemViewHolder).let {
                // The safe call means nothing happens when the holder has no listener.
                it.listener?.onClick(payload as PhpCouponItem)
            }
            else -> (holder as BasketItemViewHolder).let {
                val page = payload as PromotionEngineCalculateSalePage
                it.listener.onItemClicked(
                    it.adapterPosition,
                    page.salePageId,
                    page.saleProductSKUId,
                    page.saleProductTitle.orEmpty()
                )
            }
        }
    }
}
