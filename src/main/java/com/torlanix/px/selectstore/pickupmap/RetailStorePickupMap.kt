package com.torlanix.px.selectstore.pickupmap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.resource.LayoutIds
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.launch
import storepickup.map.RetailStorePickupMapViewModel
import storepickup.map.getRetailStoreByLatLnt

/**
 * The pickup-store map (PX): a Google map whose stores come from RetailStorePickupMapViewModel
 * (StoreRepository's store list nearest the map's centre, loaded each time the camera stops), one
 * marker a store; the nearest is selected and the camera moves to it, a tapped marker selects its store.
 */
class RetailStorePickupMap : Fragment() {

    val viewModel: RetailStorePickupMapViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.retail_store_map, container, false).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().replace(view.id, mapFragment).commit()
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
