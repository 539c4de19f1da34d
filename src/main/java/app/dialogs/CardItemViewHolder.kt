/*
 * Holds one card row's layout, its context for drawable lookups and an optional item-click
 * callback.
 */
package app.dialogs

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class CardItemViewHolder(
    itemView: ConstraintLayout,
) : RecyclerView.ViewHolder(itemView) {

    val context: Context = itemView.context

    var onItemClick: ((ForgottenMemberCardItem) -> Unit)? = null
}
