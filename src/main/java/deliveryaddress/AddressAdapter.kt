/*
 * Shows a list of address strings, one text row each, and reports a tapped row's address through a
 * callback. Setting listData redraws the whole list. The callback is read at tap time, so it may
 * be set before or after the data.
 */
package deliveryaddress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.LayoutIds
import app.resource.ViewIds

/**
 * The delivery address screen's history list (RetailStoreAddressSelectFragment): one row per
 * address in [listData]; tapping a row hands its address to [onUpdateString].
 */
class AddressAdapter : RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {

    var listData: List<String> = emptyList()
        set(value) {
            field = value
            // Every new list redraws all rows, since it is not compared with the old one.
            notifyDataSetChanged()
        }

    var onUpdateString: ((String) -> Unit)? = null

    class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val addressView: TextView = itemView.findViewById(ViewIds.retail_store_history_address)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder =
        AddressViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_retail_store_history_address, parent, false)
        )

    override fun getItemCount(): Int = listData.size

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val address = listData[position]
        holder.addressView.text = address
        // The row's address is captured at bind time, so a tap reports the text the row shows;
        // with no callback set, the tap does nothing.
        holder.itemView.setOnClickListener { onUpdateString?.invoke(address) }
    }
}
