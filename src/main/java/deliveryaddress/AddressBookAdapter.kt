/*
 * Shows the view model's address book entries in a RecyclerView and keeps them in step with its
 * LiveData. Whenever addressBookList emits, its list replaces items and every row is redrawn. A
 * remove-success event drops the entry whose addressId matches the event's id. Each bound row gets
 * click and long-click listeners that hold this adapter and the row's position, read items when
 * fired, and post to the view model.
 */
package deliveryaddress

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.resource.LayoutIds
import app.util.LayoutInflaters
import selectstore.location.AddressBookWrapper

internal class AddressBookAdapter(
    lifecycleOwner: LifecycleOwner,
    val viewModel: DeliveryViewModel,
) : RecyclerView.Adapter<AddressBookViewHolder>() {

    /**
     * Holds the same list object that addressBookList emitted, so removing from it here also
     * changes the view model's list.
     */
    var items: MutableList<AddressBookWrapper> = mutableListOf()

    init {
        viewModel.addressBookList.observe(lifecycleOwner) {
            items = it
            notifyDataSetChanged()
        }
        viewModel.removeSuccessLiveData.observe(lifecycleOwner) {
            val removeId = it.id
            // Finds the row by addressId: for rows with ids 5, 9 and 12 and a removed id of 9, the
            // index is 1.
            val removeIndex = items.indexOfFirst { it.addressId == removeId }
            notifyItemRemoved(removeIndex)
            items.removeAt(removeIndex)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressBookViewHolder {
        val layoutInflater = LayoutInflaters.from(parent.context)
        val v = layoutInflater.inflate(LayoutIds.retail_store_address_book_item, parent, false)
        return AddressBookViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AddressBookViewHolder, position: Int) {
        val item = items[position]
        // Blank tag or note hides its view
        holder.tagView.run {
            if (item.tag.isBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = item.tag
            }
        }
        holder.addressView.text = item.address
        holder.noteView.run {
            if (item.note.isBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = item.note
            }
        }
        with(holder.itemView) {
            this.setOnClickListener(
                AddressClickListener(this@AddressBookAdapter, position)
            )
            this.setOnLongClickListener(
                AddressLongClickListener(this@AddressBookAdapter, position)
            )
        }
    }
}
