package couponhistory

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coupon.CouponHistoryItemView
import app.coupon.history.CouponHistoryItemViewHolder
import app.coupon.history.CouponHistoryViewHolder
import app.resources.R
import java.text.SimpleDateFormat
import java.util.Date
import vallelor.CouponHistoryData
import vallelor.CouponUsingItem

/**
 * The coupon history's rows: one card per collected copy with the day and time it was
 * used (given away: when; not used: when its period ended), the coupon's name, its state and the
 * code mark when a store checks a code; a tap opens the coupon's offline-use page.
 */
class CouponHistoryAdapter : RecyclerView.Adapter<CouponHistoryViewHolder>() {
    @JvmField
    var items: ArrayList<CouponUsingItem> = ArrayList()

    @JvmField
    var context: Context? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponHistoryViewHolder {
        val card = CouponHistoryItemView(parent.context)
        return CouponHistoryItemViewHolder(card).also { it.item = card }
    }

    override fun onBindViewHolder(holder: CouponHistoryViewHolder, position: Int) {
        val row = items[position]
        val card = (holder as CouponHistoryItemViewHolder).item
        val date = when {
            row.isTransferred -> row.transferDateTime
            row.isUnused -> row.usingEndDateTime
            else -> row.usingDateTime
        }
        card.dateView.text = date?.let { SimpleDateFormat("yyyy/MM/dd").format(Date(it.timeLong)) }.orEmpty()
        card.timeView.text = date?.let { SimpleDateFormat("HH:mm").format(Date(it.timeLong)) }.orEmpty()
        card.nameView.text = row.eCouponName
        card.stateView.setText(
            when {
                row.isTransferred -> R.string.coupon_history_transferred
                row.isUnused -> R.string.coupon_history_expired
                else -> R.string.coupon_history_used
            }
        )
        card.barcodeView.visibility = if (row.isVerificationCodeVisible) View.VISIBLE else View.GONE
        card.couponData = CouponHistoryData(row)
        card.setOnCouponHistoryItemClickListener(CouponHistoryItemClickHandler(CouponHistoryItemClickHandler.Host(context ?: card.context)))
    }
}
