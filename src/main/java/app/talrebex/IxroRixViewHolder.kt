/*
 * Card row holder that finds the item view by id once and keeps the listener that its clicks go
 * to.
 */
package app.talrebex

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.torlanix.ixrorix.IxroRixItemView

class IxroRixViewHolder(itemView: View, val clickListener: IxroRixListAdapter.ItemClickListener) : RecyclerView.ViewHolder(itemView) {
  val ixroRixItemView: IxroRixItemView = itemView.findViewById(ViewIds.staff_board_item_view)
}
