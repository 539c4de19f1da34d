/*
 * Android view for the coupon exchange entry: a vertical LinearLayout that inflates its own layout
 * and wires click listeners onto the redeem text and the arrow. show and hide act on the inner
 * layout rather than on this view itself. The presenter is only stored here.
 */
package coupon.exchange

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import app.miredor.ClickDispatcher
import app.brivanor.cardmanager.ArrowClickListener
import app.util.findViewByView
import coupon.util.LayoutRes2
import coupon.util.ResId

class ExchangeEntryView @JvmOverloads constructor(
    context: Activity
) : LinearLayout(context, null, 0), ExchangeEntryUi {

    private val layout by findViewByView<LinearLayout>(ResId.coupon_exchange_entry_layout, this)

    private val gotoRedeemView by findViewByView<TextView>(ResId.coupon_exchange_entry_goto_redeem, this)

    private val arrowView by findViewByView<TextView>(ResId.exchange_entry_arrow, this)

    private var presenter: ExchangeEntryPresenter? = null

    init {
        orientation = LinearLayout.VERTICAL
        // Inflation comes before the listener lines because those read the delegated child views.
        inflate(context, LayoutRes2.coupon_exchange_entry, this)
        gotoRedeemView.setOnClickListener(ClickDispatcher(this, 1))
        arrowView.setOnClickListener(ArrowClickListener(this, 1))
    }

    override fun show() {
        layout.visibility = VISIBLE
    }

    override fun hide() {
        // GONE rather than INVISIBLE, so the hidden entry takes no space.
        layout.visibility = GONE
    }

    override fun setPresenter(presenter: ExchangeEntryPresenter) {
        this.presenter = presenter
    }
}
