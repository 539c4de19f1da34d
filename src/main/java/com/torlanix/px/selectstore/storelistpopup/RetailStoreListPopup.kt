/*
 * A bottom sheet lists retail stores for the saved delivery address and takes up about two thirds
 * of the screen height. onViewCreated reads the address and location id from RetailStorePrefs,
 * fills the header and sets up the store adapter. It then asks the view model for the address
 * book. Handler objects given this popup react to the view model's LiveData, and a store switch
 * closes the sheet. A tap on a store marks it as selected in the adapter and asks the view model
 * to switch to it.
 */
package com.torlanix.px.selectstore.storelistpopup

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.RetailStoreListPopupBinding
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import deliveryaddress.DeliveryViewModel
import deliveryaddress.ViewModelFactory
import app.cookie.RetailStorePrefs
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.retailstore.popup.DismissPopupHandler
import app.retailstore.popup.FooterVisibilityHandler
import app.retailstore.popup.LoadingStartHandler
import app.retailstore.popup.RetailStoreAdapter
import app.retailstore.popup.StoreListErrorHandler
import app.retailstore.popup.StoreListLoadedHandler

class RetailStoreListPopup : NyBottomSheetDialogFragment() {

    internal lateinit var binding: RetailStoreListPopupBinding

    /**
     * Built lazily by viewModels on first access, which happens in onViewCreated, so the context
     * is attached by then.
     */
    private val viewModel by viewModels<DeliveryViewModel> {
        ViewModelFactory(
            this.context?.applicationContext as Application,
            RetailStorePrefs.getInstance(requireContext()),
        )
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        return inflater.inflate(
            LayoutIds.retail_store_list_bottom_sheet_dialog,
            container,
            false,
        ).also { parent ->
            binding = RetailStoreListPopupBinding.bind(parent)
            // For example, a 2400 px tall screen gives a height of 1584 px, because 2400 × 0.66 is
            // truncated by toInt.
            val screenHeight = inflater.context.resources.displayMetrics.heightPixels
            val wantHeight = (screenHeight * 0.66).toInt()

            // The cast assumes the layout root is a ConstraintLayout. Fresh MATCH_PARENT ×
            // wantHeight params fix the sheet height no matter what the XML declares.
            with(parent as ConstraintLayout) {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    wantHeight,
                )
            }
        }
    }

    /**
     * Set in onViewCreated before any observer is registered, so any use before that throws for an
     * uninitialized lateinit.
     */
    internal lateinit var adapter: RetailStoreAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetDialog?.setContainerBackground(DrawableIds.select_retail_store_list_popup_bg)

        val retailStorePrefs = RetailStorePrefs.getInstance(view.context)

        // getFullAddress2
        val address: String = retailStorePrefs.getFullAddress2()
        // When the address is empty, the view keeps the text given by the layout.
        if (address.isNotEmpty()) {
            with(binding.deliveryAddress) {
                text = address
            }
        }

        with(binding.closeIcon) {
            setOnClickListener {
                this@RetailStoreListPopup.dismiss()
            }
        }

        // RetailStoreAdapter 店家清單
        binding.storeList.layoutManager = LinearLayoutManager(view.context)
        adapter = RetailStoreAdapter(retailStorePrefs)
        binding.storeList.adapter = adapter
        // 點選 item：標記選取並切換店家
        adapter.onItemClick = { storeId: Int ->
            adapter.items = adapter.items.toMutableList().map { item ->
                item.also { item.isSelected = item.locationId == storeId }
            }
            adapter.notifyDataSetChanged()
            viewModel.switchRetailStore(address, storeId)
        }

        val locationId = retailStorePrefs.getLocationId2()

        // The request starts before the observers below attach. LiveData gives its latest value to
        // an observer once it is active, so a result that arrives early still reaches the
        // handlers.
        viewModel.getAddressBook(address, locationId)

        // The loading marker shows the spinner; the store list (with or without the member's
        // store) replaces the adapter's items; the footer shows while the list loads; a switch of
        // store closes the sheet once the chosen store's confirm has run, so the popup ends after one choice.
        viewModel.addressBookLiveData.value.observe(viewLifecycleOwner, LoadingStartHandler(this))
        // Every observer is bound to viewLifecycleOwner, so it detaches when the sheet's view is
        // destroyed, even if the fragment itself lives on.
        viewModel.storeSelectLiveData.observe(viewLifecycleOwner, StoreListLoadedHandler(this))
        viewModel.deliveryLiveData.observe(viewLifecycleOwner, StoreListErrorHandler(this))
        viewModel.switchStore.observe(viewLifecycleOwner, DismissPopupHandler(this))
        viewModel.popupLoadingLiveData.observe(viewLifecycleOwner, FooterVisibilityHandler(this))
    }
}
