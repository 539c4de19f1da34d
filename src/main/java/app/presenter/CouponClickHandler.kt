package app.presenter

import android.view.View
import com.torlanix.module.coupon.ui.LargePictureActivity
import com.torlanix.module.coupon.ui.product.CouponProductFragment

/** Shared click listener; [action] selects which kind of screen [target] is. */
class CouponClickHandler(private val target: Any, private val action: Int) : View.OnClickListener {

    /**
     * The action code fixes how target is cast; a mismatched pair throws ClassCastException on
     * click.
     */
    override fun onClick(v: View) {
        when (action) {
            // Action 0 closes the large picture screen as if back were pressed.
            0 -> (target as LargePictureActivity).onBackPressed()
            // Action 1 is the coupon product page's reload button: the coupon loads again.
            1 -> (target as CouponProductFragment).presenter.loadCouponDetail(false)
        }
    }
}
