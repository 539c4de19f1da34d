package category.viewholder

import android.app.AlertDialog
import android.view.View
import app.navigation.AppNavigator
import app.navigation3.RadioCheckedMode
import app.resource.StringResources
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.invitecode.record.InviteCodeRecordFragment
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.product.ProductPageActivity
import com.torlanix.ui.ProductBottomButton

// Click handler shared by several views; [kind] selects the action run on [target].
internal class CartQtyResult(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * A target whose type does not match the kind throws ClassCastException.
     */
    override fun onClick(view: View?) {
        when (kind) {
            // Kind 0 puts the banner into the first checked mode.
            0 -> (target as RadioBannerV2).setCheckedMode(RadioCheckedMode.FirstChecked)
            1 -> {
                val fragment = target as InviteCodeRecordFragment
                // Kind 1 shows a one-button hint dialog, and the null listener simply dismisses
                // it.
                AlertDialog.Builder(fragment.requireContext())
                    .setMessage(fragment.getString(StringResources.invite_code_record_complete_hint))
                    .setPositiveButton(fragment.getString(StringResources.ok), null)
                    .show()
            }
            // Kind 2 reloads the coupon list, passing false to the presenter.
            2 -> (target as CouponListView).presenter.setLoading(false)
            3 -> {
                val activity = target as ProductPageActivity
                // Does nothing when the wrapper or its image list is null or empty.
                if (!activity.salePageWrapper?.mainImageList.isNullOrEmpty()) {
                    // Each URL becomes "https:" + PicUrl + ".png", so PicUrl is expected to start
                    // with "//".
                    val imageUrls = activity.salePageWrapper?.mainImageList
                        ?.map { "https:" + it.PicUrl + ".png" }
                        ?: emptyList()
                    AppNavigator.openLargePicturePager(activity, ArrayList(imageUrls), 0, -1)
                }
            }
            // Kind 4 runs the target as a no-argument callback, and its result is ignored.
            4 -> (target as Function0<*>).invoke()
            // The bottom button's action: its listener (buttonListener) as its main (add to cart) tap; no caller in the
            // tree builds this kind, so which of the listener's taps it was is not told.
            else -> (target as ProductBottomButton).buttonListener.onAddToCartClick()
        }
    }
}
