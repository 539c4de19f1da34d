package viewholder

import android.view.View
import app.dialog.AlertDialogHelper
import app.salepage.SalePage2
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import couponticket.CouponTicket
import vallelor.Coupon2

/** A tap on the coupon's ticket opens the coupon's detail. */
class CouponItemClickListener(private val holder: CouponView, private val coupon: Coupon2) : () -> Unit {
    override fun invoke() {
        holder.listener?.onCouponDetailClick(coupon)
    }
}

/** The ticket's detail button: shows the coupon's description and notice. */
class CouponUseClickListener(
    private val coupon: Coupon2,
    private val ticketView: CouponTicketView,
    private val ticket: CouponTicket
) : () -> Unit {
    override fun invoke() {
        val data = ticket.ticketData
        val text = listOf(data.description, data.notice).filter { it.isNotEmpty() }.joinToString("\n\n")
        AlertDialogHelper.showMessageDialog(ticketView.context, text.ifEmpty { data.title }, null)
    }
}

/** The empty row's see-store button: the stores where the coupon is used. */
class CouponStoreClickListener(private val holder: EmptyView) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.listener?.onOfflineStoreClick()
    }
}

/** A tap on a product card opens the product. */
class SalePageClickListener(
    private val holder: SalePageView,
    private val salePage: SalePage2,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.clickListener?.onSalePageClick(salePage)
    }
}
