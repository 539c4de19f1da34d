/*
 * Dispatches a row click by type. For 0, it passes data as a MemberCardWrapper to the
 * SwitchCardViewHolder's itemClickListener, which does nothing if unset. For any other value, it
 * reports the PromotionWrapper's promotion with "PromotionEngine" and false to the
 * MutuallyExclusiveDialogHolder's listener. Casts are checked only when clicked.
 */
package loyaltypoint.switchcard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loyaltypoint.MemberCardWrapper
import promotion.MutuallyExclusiveDialogHolder
import promotion.PromotionWrapper

class ViewClickListener(
    val holder: RecyclerView.ViewHolder,
    val data: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                with(holder as SwitchCardViewHolder) {
                    itemClickListener?.invoke(data as MemberCardWrapper)
                }
            }
            else -> {
                with(holder as MutuallyExclusiveDialogHolder) {
                    listener.onPromotionClick(
                        (data as PromotionWrapper).promotion,
                        "PromotionEngine",
                        false
                    )
                }
            }
        }
    }
}
