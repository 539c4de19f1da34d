/*
 * Holds both kinds of row behind one bind signature, so the list's adapter can bind any row the
 * same way with the store, the tap listener and the shopper's position. A store row fills its
 * texts and works out the distance itself; the bottom text row ignores every argument.
 */
package com.torlanix.pelsato.newlocation

import android.content.Context
import android.location.Location
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.torlanix.data.model.newo2o.LocationListDataList

/** The store list's rows (LocationListAdapter): a store, or the list's bottom text. */
abstract class LocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(
        context: Context,
        item: LocationListDataList,
        listener: LocationListAdapter.LocationItemListener?,
        location: Location?,
        flag: Boolean,
    )

    /** A store: its name, address, phone and, once the shopper's position is known, its distance; a tap opens it ([listener]). */
    class StoreViewHolder(view: View) : LocationViewHolder(view) {
        private val title: TextView = view.requireViewById(ViewIds.o2o_newstore_list_item_title)
        private val address: TextView = view.requireViewById(ViewIds.o2o_newstore_list_item_addr)
        private val tel: TextView = view.requireViewById(ViewIds.o2o_newstore_list_item_tel)
        private val distance: TextView = view.requireViewById(ViewIds.o2o_newstore_list_item_dis)

        override fun bind(
            context: Context,
            item: LocationListDataList,
            listener: LocationListAdapter.LocationItemListener?,
            location: Location?,
            flag: Boolean,
        ) {
            // With no listener the row still takes the tap, but nothing opens.
            itemView.setOnClickListener { listener?.onStoreClick(item) }
            title.text = item.name
            address.text = item.address
            // An empty or null prefix is dropped, and a non-empty one is bracketed before the
            // number: "02" and "1234" give "(02)1234", and an empty prefix gives "1234".
            tel.text = listOfNotNull(item.telPrepend?.takeIf { it.isNotEmpty() }?.let { "($it)" }, item.tel).joinToString("")
            // Coordinates arrive as strings, so a missing or unparsable value hides the distance.
            val lat = item.latitude?.toDoubleOrNull()
            val lng = item.longitude?.toDoubleOrNull()
            if (location != null && lat != null && lng != null) {
                val result = FloatArray(1)
                Location.distanceBetween(location.latitude, location.longitude, lat, lng, result)
                // distanceBetween writes metres into result[0]: 2350 m shows as "2.4 km".
                distance.text = String.format("%.1f km", result[0] / 1000f)
                distance.visibility = View.VISIBLE
            } else {
                // Rows are reused, so without hiding it a store with no distance would show the
                // previous store's.
                distance.visibility = View.GONE
            }
        }
    }

    /** The text under the list (layout o2o_newlocation_bottom_text). */
    class BottomTextViewHolder(view: View) : LocationViewHolder(view) {
        override fun bind(
            context: Context,
            item: LocationListDataList,
            listener: LocationListAdapter.LocationItemListener?,
            location: Location?,
            flag: Boolean,
        ) = Unit
    }
}
