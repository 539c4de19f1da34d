/*
 * Holds the tag, address and note text views of one address book row, looked up once when the
 * holder is made so that binding can set them directly.
 */
package deliveryaddress

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds

internal class AddressBookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tagView: TextView = itemView.findViewById(ViewIds.retail_store_address_book_item_tag)
    val addressView: TextView = itemView.findViewById(ViewIds.retail_store_address_book_item_address)
    val noteView: TextView = itemView.findViewById(ViewIds.retail_store_address_book_item_note)
}
