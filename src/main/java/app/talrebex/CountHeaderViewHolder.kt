/*
 * Holds the header row's count TextView, looked up once when the holder is created, and the item
 * view's context for resources.
 */
package app.talrebex

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds

class CountHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val countView: TextView = itemView.findViewById(ViewIds.tv_board_list_header)
    val context: Context = itemView.context
}
