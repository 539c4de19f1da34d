package com.torlanix.px.selectstore.pickupmap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The pickup-store map: its view model (storepickup/map) is not in the build, so it shows what its
 * arguments carry, one "key: value" a line.
 */
class RetailStorePickupMap : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments
        return TextView(inflater.context).apply {
            text = args?.keySet()?.sorted()?.joinToString("\n") { "$it: ${args.get(it)}" }.orEmpty()
        }
    }
}
