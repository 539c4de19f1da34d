/*
 * Base RecyclerView view holder for member card rows; bind does nothing unless a subclass
 * overrides it.
 */
package app.brivanor.cardmanager

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.brivanor.v3.cardmanager.MemberCard2

@StabilityInferred(parameters = 1)
abstract class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(data: MemberCard2) {
    }
}
