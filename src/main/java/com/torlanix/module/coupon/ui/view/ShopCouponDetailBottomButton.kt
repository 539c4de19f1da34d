package com.torlanix.module.coupon.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.resources.R
import com.torlanix.data.model.php.PhpCouponItem

/**
 * The store coupon page's bottom button: take the coupon (the page sets it up), use a taken
 * coupon, or a disabled state saying why the coupon can't be taken (none left, not on offer) or
 * that it was used.
 */
class ShopCouponDetailBottomButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    /** The member holds [item]: the button uses it, through [listener]. */
    fun setUseState(item: PhpCouponItem, listener: View.OnClickListener) {
        setText(R.string.coupon_ticket_use_immediately)
        isEnabled = !item.coupon.user_usage_status
        setOnClickListener(listener)
    }

    /** Every coupon has been taken. */
    fun setLimitReachedState() = setDisabled(R.string.coupon_taked_over_dialog_title)

    /** The coupon is not on offer (a first-download coupon the device no longer qualifies for). */
    fun setUnavailableState() = setDisabled(R.string.coupon_list_item_status_invalidate)

    /** The member already used the coupon. */
    fun setUsedState() = setDisabled(R.string.detail_action_used)

    private fun setDisabled(text: Int) {
        setText(text)
        setOnClickListener(null)
        isEnabled = false
    }
}
