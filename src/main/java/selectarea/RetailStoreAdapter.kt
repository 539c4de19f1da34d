/*
 * Lists one area's retail stores, binding each row's city and store name plus address, and
 * rebinding the whole list whenever the view model's store live data changes.
 */
package selectarea

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.resource.LayoutIds
import app.util.LayoutInflaters
import com.torlanix.px.selectstore.model.RetailStoreWrapper

class RetailStoreAdapter(
    owner: LifecycleOwner,
    val viewModel: SelectAreaViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var stores: List<RetailStoreWrapper> = ArrayList()

    init {
        // Each emission replaces the list reference and redraws every row, since no item-level
        // diff is made.
        viewModel.retailStores.observe(owner) {
            stores = it
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflaters.from(context)
        val view: View = inflater.inflate(LayoutIds.select_area_retail_store_list_item, parent, false)
        return RetailStoreViewHolder(view)
    }

    override fun getItemCount(): Int {
        return stores.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val retailStoreHolder = holder as RetailStoreViewHolder
        val store = stores[position]

        retailStoreHolder.name.text = store.cityName + "/" + store.name
        retailStoreHolder.address.text = store.address
        // A fresh listener per bind captures this row's position, so a rebound holder reports its
        // new row.
        retailStoreHolder.itemView.setOnClickListener(StoreClickListener(this, position))
    }
}
