/*
 * Inflates the store section layout into a LinearLayout and exposes its text views and two groups
 * as public fields. Callers fill the fields and toggle the groups.
 */
package app.coupon.exchange

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import coupon.util.LayoutRes
import coupon.util.ResId

/**
 * クーポン情報表示
 */
internal class ExchangeStoreView (context: Context) : LinearLayout(context) {

    val title: TextView
    val storeName: TextView
    val address: TextView
    val tel: TextView
    /**
     * Setting a ConstraintLayout Group's visibility applies it to every view the group references.
     * This lets a caller switch the exchange and no-exchange sections as units.
     */
    val noExchangeGroup: Group
    val canExchangeGroup: Group

    /**
     * Inflation must come first because the lookups search the children it adds; each !! throws at
     * construction if an id is missing from the layout.
     */
    init {
        inflate(context, LayoutRes.coupon_detail_exchange_store, this)
        title = findViewById<TextView>(ResId.coupon_detail_exchange_store_store_title)!!
        storeName = findViewById<TextView>(ResId.coupon_detail_exchange_store_store_name)!!
        address = findViewById<TextView>(ResId.coupon_detail_exchange_store_address)!!
        tel = findViewById<TextView>(ResId.coupon_detail_exchange_store_tel)!!
        noExchangeGroup = findViewById<Group>(ResId.coupon_detail_exchange_store_group_no_exchange)!!
        canExchangeGroup = findViewById<Group>(ResId.coupon_detail_exchange_store_group_can_exchange)!!
    }
}
