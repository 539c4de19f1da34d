/*
 * Base for holders that bind one FavoriteData into a product card row.
 */
package app.trace.salepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import favorite.FavoriteData

abstract class ProductCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(data: FavoriteData)
}
