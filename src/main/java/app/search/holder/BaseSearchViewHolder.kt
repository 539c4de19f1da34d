/*
 * Common RecyclerView holder base for search rows, typed by the item class each row shows.
 */
package app.search.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseSearchViewHolder<T>(view: View) : RecyclerView.ViewHolder(view)
