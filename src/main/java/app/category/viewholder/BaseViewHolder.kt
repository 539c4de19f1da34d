/*
 * Common RecyclerView view holder base, typed by the item it shows.
 */
package app.category.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view)
