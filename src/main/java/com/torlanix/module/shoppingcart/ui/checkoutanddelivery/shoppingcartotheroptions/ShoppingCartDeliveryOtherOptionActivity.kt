package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.action.BackClickListener
import com.torlanix.activity.NyBaseContentFragmentActivity

/**
 * The checkout step's other delivery options of one shipping type: hosts
 * [ShoppingCartDeliveryOtherOptionFragment] with the intent's "selected_position" (the shipping
 * type's index in the cart's DisplayShippingTypeList).
 */
class ShoppingCartDeliveryOtherOptionActivity : NyBaseContentFragmentActivity() {

    override fun createContentFragment(): Fragment = ShoppingCartDeliveryOtherOptionFragment().apply {
        arguments = Bundle().apply { putInt("selected_position", intent.getIntExtra("selected_position", 0)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackNavigation(BackClickListener(this))
    }
}
