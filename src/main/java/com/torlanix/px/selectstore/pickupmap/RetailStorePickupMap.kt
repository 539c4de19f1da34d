package com.torlanix.px.selectstore.pickupmap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.resource.LayoutIds
import app.resource.ViewIds
import app.ui.click.FragmentClickListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import kotlinx.coroutines.launch
import storepickup.map.RetailStorePickupMapViewModel
import storepickup.map.getRetailStoreByLatLnt

/**
 * The pickup-store map (PX): the stores a picker's list handed on ([stores], the tapped one selected), then
 * the stores nearest the map's centre (RetailStorePickupMapViewModel, loaded each time the camera stops), one
 * marker a store; a tapped marker selects its store. The selected store's name and address show under the map;
 * its confirm (FragmentClickListener kind 1) makes it the member's, and the picker takes it back.
 */
class RetailStorePickupMap : Fragment() {

    val viewModel: RetailStorePickupMapViewModel by viewModels()

    /** The stores the map opens with (a picker's list, the tapped one selected). */
    var stores: List<RetailStoreWrapper> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.retail_store_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel.storeList.value.isEmpty()) viewModel.updateStoreList(stores)
        val name = view.findViewById<TextView>(ViewIds.retail_store_map_store_name)
        val address = view.findViewById<TextView>(ViewIds.retail_store_map_store_address)
        viewModel.selectedStore.observe(viewLifecycleOwner) { store ->
            name.text = store?.name
            address.text = store?.address
        }
        view.findViewById<View>(ViewIds.retail_store_map_confirm_btn_view).setOnClickListener(FragmentClickListener(this, 1))
        // refreshLiveData posts the value it holds: null until then
        viewModel.message.value.observe(viewLifecycleOwner, androidx.lifecycle.Observer<Any?> { (activity as? SelectRetailStoreActivity)?.onRetailStorePicked() })
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().replace(ViewIds.retail_store_map_view, mapFragment).commit()
        mapFragment.getMapAsync(::onMapReady)
    }

    private fun onMapReady(map: GoogleMap) {
        map.setOnCameraIdleListener {
            val centre = map.cameraPosition.target
            viewModel.viewModelScope.launch { viewModel.getRetailStoreByLatLnt(centre, null) }
        }
        map.setOnMarkerClickListener { marker ->
            viewModel.selectStoreById(marker.tag as? Int)
            false
        }
        viewModel.cameraPosition.value.observe(viewLifecycleOwner) { map.animateCamera(CameraUpdateFactory.newLatLng(it.latLnt)) }
        viewModel.storeList.observe(viewLifecycleOwner) { stores ->
            map.clear()
            viewModel.markers.value.clear()
            stores.forEach { store ->
                map.addMarker(MarkerOptions().position(LatLng(store.latitude, store.longitude)).title(store.name).snippet(store.address))
                    ?.also { it.tag = store.storeId; viewModel.markers.value.add(it) }
            }
        }
    }
}
