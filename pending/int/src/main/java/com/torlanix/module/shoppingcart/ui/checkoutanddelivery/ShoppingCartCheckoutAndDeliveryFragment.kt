package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.errorhandling.ErrorHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import selectstore.location.StoreRepository

/**
 * The cart's checkout-and-delivery step, written from its pieces: the PX stores the cart can be
 * picked up at (StoreRepository.fetchRetailStoreList), one row each (name, address), loaded when
 * the page opens and again by [retriveStoreList] (the store-list error dialog's retry,
 * pribebex SwitchClickListener / CartCheckoutClickListener). The step's pay-type, shipping and
 * summary parts (checkout.payment.CheckoutPresenter/CheckoutView, SummaryLayout, ShippingListView,
 * CalteLinListView) are still excluded and not drawn.
 */
class ShoppingCartCheckoutAndDeliveryFragment : Fragment() {

    companion object {
        /** Read by the merged dialog listener (Java ShoppingCartDialogClickListener) to load the class. */
        @JvmField
        val STATIC_INIT = 0
    }

    private val repository = StoreRepository()
    private var storeList: LinearLayout? = null
    private var loadJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        storeList = list
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retriveStoreList()
    }

    override fun onDestroyView() {
        storeList = null
        super.onDestroyView()
    }

    /** Loads the store list again and redraws it; a failure goes to the app's error handler and leaves the list as it was. */
    fun retriveStoreList() {
        // A retry that comes after the page's view is gone has nothing to draw into.
        val owner = viewLifecycleOwnerLiveData.value ?: return
        loadJob?.cancel()
        loadJob = owner.lifecycleScope.launch {
            try {
                val stores = repository.fetchRetailStoreList(null, null, true)
                val list = storeList ?: return@launch
                list.removeAllViews()
                stores.forEach { store ->
                    list.addView(TextView(list.context).apply {
                        val padding = (12 * resources.displayMetrics.density).toInt()
                        setPadding(padding, padding, padding, padding)
                        text = listOf(store.name, store.address).filter { it.isNotEmpty() }.joinToString("\n")
                    })
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorHandler.handleError(e)
            }
        }
    }
}
