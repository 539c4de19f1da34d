/*
 * Looks up the name, address and pickup time text views once, when the holder is created. Binding
 * then only sets their text and visibility.
 */
package app.jalnetix

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds

internal class StoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val nameView: TextView = view.findViewById(ViewIds.retail_store_pickup_item_name)
    val addressView: TextView = view.findViewById(ViewIds.retail_store_pickup_item_address)
    val pickupTimeView: TextView = view.findViewById(ViewIds.retail_store_pickup_item_pickup_time)
}
