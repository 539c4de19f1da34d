package com.torlanix.settings.referee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.lifecycleScope
import app.api.continuation.WebApiClient
import app.settings.AppConfig
import com.torlanix.base.views.appcompat.ActionBarFragment
import kotlinx.coroutines.launch

/**
 * The referring-store list (route LocationRefereeListFragment): the shop's stores from
 * getLocationList, one name a row, in a plain list.
 */
class LocationRefereeListFragment : ActionBarFragment() {

    /** The list of stores (the fragment's view). */
    val listView: ListView
        get() = requireView() as ListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onGpsServiceEnabled()
        (view as ListView).setOnItemClickListener { _, _, position, _ -> selectedPosition = position }
    }

    /** Loads the stores into the list (also when the location check, app.ui.action.ActionClickListener kind 2, finds GPS on). */
    fun onGpsServiceEnabled() {
        val list = view as? ListView ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val stores = runCatching {
                WebApiClient.getShopLocationList(AppConfig.minAppVersion, null, null).datum?.lists
            }.getOrNull().orEmpty()
            list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1, stores.map { it.name.orEmpty() })
        }
    }

    companion object {
        /** The row of the store last picked in the list (-1: none yet); the referee dialogs read it. */
        @JvmField
        var selectedPosition: Int = -1
    }
}
