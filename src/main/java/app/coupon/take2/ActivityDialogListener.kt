/*
 * Dialog button listener whose behavior depends on type. A type of 0 closes a
 * CouponStoreChooseActivity. Any other value treats the activity as a ProductPageActivity: it
 * shows that activity's loading dialog, launches the Facebook share coroutine in its lifecycle
 * scope and sets its shareToFacebook flag.
 */
package app.coupon.take2

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseActivity
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.ShareSalePageFbCoroutine
import kotlinx.coroutines.launch

class ActivityDialogListener(
    val activity: NyBaseActionBarActivity,
    val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            // Type 0 requires a CouponStoreChooseActivity, because the unchecked cast throws
            // ClassCastException for any other activity.
            0 -> (activity as CouponStoreChooseActivity).finish()
            else -> {
                val productPageActivity = (activity as ProductPageActivity)
                productPageActivity.loadingDialog.show(productPageActivity.supportFragmentManager, "")
                productPageActivity.lifecycleScope.launch(
                    block = ShareSalePageFbCoroutine(false, null, productPageActivity)
                )
                productPageActivity.shareToFacebook = true
            }
        }
    }

}
