package coupon

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import vallelor.Coupon2

/**
 * The coupon product page's coupon row (CouponProductAdapter's holder; the page is not in the build yet): its
 * "use" tap goes to [listener] (ShoppingCartClickListener kind 1).
 */
open class CouponView(itemView: View, val listener: Listener?) : RecyclerView.ViewHolder(itemView) {
    /** What the row hands its coupon's "use" tap to. */
    interface Listener {
        fun onCouponUseClick(coupon: Coupon2)
    }
}
