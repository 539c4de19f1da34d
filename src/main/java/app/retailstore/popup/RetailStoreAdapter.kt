/*
 * Binds store locations to rows of the store-list popup. Handlers elsewhere in this package assign
 * the items list and then call notifyDataSetChanged. On each bind a row gets the store name, a
 * formatted distance, a current-store label and a selected or normal background. Each bind then
 * attaches a fresh click listener built from the store and this adapter.
 */
package app.retailstore.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.cms.viewholder.SwitchClickListener
import app.cookie.RetailStorePrefs
import app.brivanor.callback.BindLineMemberRequestFlow
import app.resource.DrawableIds
import app.resource.StringResources
import selectstore.location.ArrangeableLocationWrapper

internal class RetailStoreAdapter(private val pxPrefs: RetailStorePrefs) : RecyclerView.Adapter<RetailStoreAdapter.ItemViewHolder>() {
    inner class ItemViewHolder(val binding: BindLineMemberRequestFlow) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replaced as a whole by the popup handlers; assigning it does not notify the RecyclerView, so
     * each assignment must be followed by notifyDataSetChanged.
     */
    var items: List<ArrangeableLocationWrapper> = emptyList()

    var onItemClick: ((position: Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val store = items[position]
        val binding = holder.binding
        val context = binding.root.context

        binding.storeNameText.text = store.locationName

        val distance = context.getString(
            StringResources.retail_store_delivery_store_list_popup_store_distance,
            store.distance.toString()
        )

        binding.distanceText.text = distance

        // Read from prefs on every bind, so the label reflects the current id when a row is bound,
        // not when the items were set.
        val currentLocationId = pxPrefs.locationId2
        binding.currentStoreTitle.visibility = if ((store.locationId == currentLocationId)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The background follows the item's own isSelected flag, separately from whether it is the
        // current store.
        binding.root.background = AppCompatResources.getDrawable(binding.root.context,
            if (store.isSelected) {
                DrawableIds.select_retail_store_list_popup_item_selected_bg
            } else {
                DrawableIds.select_retail_store_list_popup_item_normal_bg
            }
        )

        binding.root.setOnClickListener(
            SwitchClickListener(3, store, this)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        return ItemViewHolder(
            BindLineMemberRequestFlow.inflate(
                inflater,
                parent,
                false
            )
        )
    }
}
