package com.torlanix.px.selectstore.pickuplist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import app.jalnetix.PickupSwitchListener
import app.resource.LayoutIds
import app.resource.ViewIds
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment

/**
 * The pickup tab's frame: a switch between finding a pickup store by name
 * ([RetailStorePickupListFragment]) and by area ([SelectAreaFragment]); PickupSwitchListener turns
 * the switch into [applySearchType]. By name is shown first.
 */
class RetailStorePickupMainFragment : Fragment() {

    /** How the shopper looks for a pickup store. */
    enum class SearchType { Name, Area }

    private lateinit var listContainer: View
    private lateinit var areaContainer: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutIds.fragment_retail_store_pickup_main, container, false)
        listContainer = root.findViewById(ViewIds.retail_store_pickup_list_container)
        areaContainer = root.findViewById(ViewIds.retail_store_pickup_area_container)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(ViewIds.retail_store_pickup_list_container, RetailStorePickupListFragment())
                .add(ViewIds.retail_store_pickup_area_container, SelectAreaFragment())
                .commit()
        }
        val switch: RadioGroup = view.findViewById(ViewIds.retail_store_pickup_switch)
        switch.setOnCheckedChangeListener(PickupSwitchListener(this))
        switch.check(ViewIds.retail_store_pickup_switch_store_name)
        applySearchType(SearchType.Name)
    }

    /** Shows the store list for [type] and hides the other. */
    fun applySearchType(type: SearchType) {
        listContainer.visibility = if (type == SearchType.Name) View.VISIBLE else View.GONE
        areaContainer.visibility = if (type == SearchType.Area) View.VISIBLE else View.GONE
    }
}
