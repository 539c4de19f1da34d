package brivanor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.ListItem

/**
 * Base holder for member zone rows; subclasses override bind to fill their views.
 */
abstract class BrivaNorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Binds the item data to this holder; does nothing by default.
     */
    open fun bind(data: ListItem) { }
}
