package com.torlanix.pelsato.newlocation

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.ContentFragmentLaunchAction
import app.api.continuation.WebApiClient
import app.resource.LayoutIds
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import kotlinx.coroutines.launch

/**
 * The shop's stores (the stores tab, the sidebar's store item, the store-list route): the list
 * getLocationList gives for the shop (O2OLocationListFragmentArgs), nearest first when the
 * shopper's position is known (showCurrentLocation), one LocationListAdapter row a store.
 */
class O2OLocationListFragment : ActionBarFragment(), LocationListAdapter.LocationItemListener {

    /** The position the list is measured from; null lists the stores without one. */
    var showCurrentLocation: Location? = null

    /** Set when the shopper was sent to the system's location settings; the list reloads on return. */
    var isOpenLocationSetting = false

    /** The store the shopper picked in the list, if any; the current-location tap clears it first. */
    var selectedLocation: LocationListDataList? = null

    fun hasSelectedLocation(): Boolean = selectedLocation != null

    /** Drops the picked store and lists the shop's stores again. */
    fun clearSelectedLocation() {
        selectedLocation = null
        searchLocation(null)
    }

    private val adapter = LocationListAdapter().apply { items = ArrayList(); listener = this@O2OLocationListFragment }

    /** A store row's tap: the store's page (O2OStoreDetailFragment, by the store's id as a store-stock row opens it). */
    override fun onStoreClick(item: LocationListDataList) {
        ContentFragmentLaunchAction.forTarget(O2OStoreDetailFragment::class.java).also {
            it.arguments = Bundle().apply { putInt("com.torlanix.pelsato.shopDetail", item.id) }
        }.launch(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(LayoutIds.o2o_newlocation_recycleview_layout, container, false) as RecyclerView
        adapter.context = inflater.context
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchLocation(null)
    }

    override fun onResume() {
        super.onResume()
        if (isOpenLocationSetting) {
            isOpenLocationSetting = false
            searchLocation(null)
        }
    }

    /** Loads the shop's stores; a keyword keeps those whose name or address holds it. */
    fun searchLocation(keyword: String?) {
        val shopId = O2OLocationListFragmentArgs.fromBundle(requireArguments()).shopId
        val location = showCurrentLocation
        viewLifecycleOwner.lifecycleScope.launch {
            val stores = runCatching {
                WebApiClient.getShopLocationList(shopId, location?.latitude, location?.longitude).datum?.lists
            }.getOrNull().orEmpty()
            val shown = if (keyword.isNullOrEmpty()) stores else stores.filter {
                it.name?.contains(keyword) == true || it.address?.contains(keyword) == true
            }
            adapter.items = ArrayList<LocationListDataList>(shown)
            adapter.location = location
            adapter.notifyDataSetChanged()
        }
    }
}
