package app.coupon.detail

import android.content.Intent
import android.net.Uri
import android.view.View

/** Kind 0, the exchange-store card's phone number on the coupon detail page: opens the dialer with it. */
class StoreTelClickListener(private val view: CouponDetailView2, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val tel = CouponDetailView2.formatStoreTel(view.coupon?.exchangeStore)
        if (tel.isNotEmpty()) view.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tel")))
    }
}
