/*
 * Holds a store row's name and address text views, looked up once when the holder is created.
 */
package selectarea

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds

class RetailStoreViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    val name: TextView = v.findViewById(ViewIds.select_area_retail_store_item_name)
    val address: TextView = v.findViewById(ViewIds.select_area_retail_store_item_address)
}
