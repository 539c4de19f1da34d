/*
 * Holds a card row's click callback, which the adapter sets, and the item view's context for
 * binding and image loading.
 */
package loyaltypoint.switchcard

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.loyaltypoint.MemberCardWrapper

internal class SwitchCardViewHolder(itemView: ConstraintLayout) : RecyclerView.ViewHolder(itemView) {

    var itemClickListener: ((MemberCardWrapper) -> Unit)? = null
    val context: Context = itemView.context
}
