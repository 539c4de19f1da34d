package com.torlanix.module.shoppingcart.ui.daldenex.cyletix

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import cyletix.CyleTixScreen
import cyletix.GiftActions
import module.AnalyticsHolder
import session.QuickCheckoutEntry
import shoppingcart.cyletix.CyleTixDialogClickListener
import shoppingcart.cyletix.CyleTixViewModel
import shoppingcart.giftselector.CyleTixClickListener
import shoppingcart.giftselector.CyleTixRepo

/**
 * The cart's gift picker for one free-gift promotion, over the cart page, which opens it from a matched gift
 * promotion's row: the promotion's steps as tabs, each with its gifts ([CyleTixScreen]). A tick picks a gift, its
 * quantity picker sets how many; a refused pick shows its alarm. The footer's confirm keeps the picks in the cart
 * (CartActions.setGiftSelections, under the promotion's id) and closes the picker.
 */
class CyleTixFragment : Fragment() {

    lateinit var viewModel: CyleTixViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val repo = CyleTixRepo(requireContext(), requireArguments().getInt(ARG_PROMOTION_ID))
        repo.shoppingCartDataManager = AnalyticsHolder.getServices().filterIsInstance<QuickCheckoutEntry>().first().getCartActions()
        viewModel = ViewModelProvider(this, viewModelFactory { initializer { CyleTixViewModel(repo) } })[CyleTixViewModel::class.java]
        if (viewModel.giftCatalogInfo.value == null) viewModel.fetch()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val info by viewModel.giftCatalogInfo.collectAsState()
                info?.let { CyleTixScreen(it, actions) }
            }
        }

    /** A refused pick's alarm; its button runs [listener]. */
    private fun showAlarm(message: Int, listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(android.R.string.ok, listener).show()
    }

    private val actions = object : GiftActions {
        override fun onSelectionChanged(tabIndex: Int, promotionTag: String, isChecked: Boolean) {
            val alarm = viewModel.select(tabIndex, promotionTag, isChecked) ?: return
            val listener = if (alarm == app.shoppingcart.service.StringResourceIds.shopping_cart_promotion_gift_selector_alarm_max_count) {
                CyleTixClickListener(this@CyleTixFragment)
            } else {
                CyleTixDialogClickListener()
            }
            showAlarm(alarm, listener)
        }

        override fun onGiftStateChanged(index: Int, promotionTag: String, isChecked: Boolean) =
            onSelectionChanged(index, promotionTag, isChecked)

        override fun getGiftQuantity(giftProductTabIndex: Int, itemPosition: Int, promotionTag: String): Int =
            viewModel.setQuantity(giftProductTabIndex, itemPosition, promotionTag)

        override fun resolveGiftCount(index: Int, count: Int, itemId: Long, promotionTag: String): Int =
            viewModel.setQuantity(index, count, promotionTag)

        /** The picker's gifts have no page of their own to open. */
        override fun onItemClicked(index: Int, itemId: Long, promotionTag: String) {}

        /** The footer's confirm: the picks go to the cart and the picker closes. */
        override fun onDismiss() {
            viewModel.saveSelections()
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        /** The picker's dialogs' request code (the tree gives no value; CyleTixDialogClickListener only reads it). */
        const val dialogRequestCode = 1

        private const val ARG_PROMOTION_ID = "promotionId"

        /** The picker for the cart's free-gift promotion [promotionId]. */
        @JvmStatic
        fun newInstance(promotionId: Int) = CyleTixFragment().apply {
            arguments = Bundle().apply { putInt(ARG_PROMOTION_ID, promotionId) }
        }
    }
}
