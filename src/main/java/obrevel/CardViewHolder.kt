/*
 * Row holder for the card list that exposes its item view's context and holds the click callback
 * that the adapter sets when it creates the holder.
 */
package obrevel

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class CardViewHolder(itemView: ConstraintLayout) :
    RecyclerView.ViewHolder(itemView) {

    val context: Context
        get() = itemView.context

    var clickListener: ((ObreVelItemWrapper) -> Unit)? = null
}
