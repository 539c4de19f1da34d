package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.creditcardbrand

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import shoppingcart.checkout2.CreditCardBrandLayout

/**
 * The credit card brands of a checkout pay type row: a horizontal row holding one wrapping flex
 * container ([brandContainer], built by [CreditCardBrandLayout] on first use) that the brand items go in.
 */
class CreditCardBrandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The flex row the brand items are added to; created and attached on first access. */
    val brandContainer: Any by lazy(CreditCardBrandLayout(context, this))
}
