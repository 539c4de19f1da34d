/*
 * Holds a category row's text and its two dividers, each looked up once when the holder is created
 * so binding skips repeated view searches.
 */
package productbrand.category

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds

class CategoryViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    val bottomDivider: View = view.findViewById(ViewIds.bottom_divider)

    val categoryText: TextView = view.findViewById(ViewIds.category_text)

    val topDivider: View = view.findViewById(ViewIds.top_divider)
}
