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
import app.retailstore.popup.RetailStoreAdapter

class RetailStoreListPopup : NyBottomSheetDialogFragment() {

    private lateinit var binding: RetailStoreListPopupBinding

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
            val screenHeight = inflater.context.resources.displayMetrics.heightPixels
            // The sheet takes two thirds of the screen height, e.g. 2400 px gives 1584 px,
            // whatever the content size.
            val wantHeight = (screenHeight * 0.66).toInt()

            // The cast assumes the inflated root is a ConstraintLayout, or it throws
            // ClassCastException.
            with(parent as ConstraintLayout) {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    wantHeight,
                )
            }
        }
    }

    private lateinit var adapter: RetailStoreAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetDialog?.setContainerBackground(DrawableIds.select_retail_store_list_popup_bg)

        val retailStorePrefs = RetailStorePrefs.getInstance(view.context)

        // getFullAddress2
        val address: String = retailStorePrefs.getFullAddress2()
        // With an empty saved address the layout's default text for deliveryAddress stays in
        // place.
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
            viewModel.switchStore(address, storeId)
        }

        // The address and location id read here decide which address book and store list the view
        // model loads.
        val locationId = retailStorePrefs.getLocationId2()

        viewModel.getAddressBook(address, locationId)

        // Every loading event hides the content and the empty state until a store list or a
        // delivery result arrives.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = View.VISIBLE
            binding.contentGroup.visibility = View.INVISIBLE
            binding.storeList.visibility = View.INVISIBLE
            binding.emptyGroup.visibility = View.INVISIBLE
        }

        // A store list result only hides the spinner and leaves the content group and list
        // visibility as they are.
        viewModel.storeSelectLiveData.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = View.INVISIBLE
            // 將店家放入 adapter 清單
            with(adapter) {
                items = it
                notifyDataSetChanged()
            }
        }

        // A delivery result shows the empty state and never the store list.
        viewModel.deliveryLiveData.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = View.INVISIBLE
            binding.contentGroup.visibility = View.INVISIBLE
            binding.storeList.visibility = View.INVISIBLE
            binding.emptyGroup.visibility = View.VISIBLE
        }

        // A successful switch of store closes the sheet, so the popup ends after one choice.
        viewModel.switchStoreLiveData.observe(viewLifecycleOwner) {
            dismiss()
        }

        viewModel.getAddressBookLiveData().observe(viewLifecycleOwner) { visible ->
            binding.retailStoreCloseLayout.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
