/*
 * Inflates the pay type layout into itself and routes taps on the member card, credit card and
 * close views to the three methods of the handler.
 */
package com.torlanix.px

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.LayoutIds
import app.resource.ViewIds

class PXPayPayTypeSelectView(context: Context, listener: PayTypeSelectActionHandler) : ConstraintLayout(context, null, 0) {

    /**
     * Exposed through the Listener interface type. The click lambdas below use the constructor
     * parameter directly.
     */
    internal val listener: Listener

    init {
        this.listener = listener
        // The views must be inflated before the findViewById calls below, which expect them to
        // exist.
        LayoutInflater.from(context).inflate(LayoutIds.custom_view_pxpay_pay_type, this, true)
        findViewById<View>(ViewIds.costum_view_pxpay_pay_type_membercard).setOnClickListener {
            listener.onMemberCardClick()
        }
        findViewById<View>(ViewIds.costum_view_pxpay_pay_type_creditcard).setOnClickListener {
            listener.onCreditCardClick()
        }
        findViewById<View>(ViewIds.costum_view_pxpay_pay_type_close).setOnClickListener {
            listener.onCloseClick()
        }
    }

    interface Listener {
        fun onMemberCardClick()
        fun onCreditCardClick()
        fun onCloseClick()
    }
}
