/*
 * Holds the context and views read by the sale-page drag and swipe end listeners.
 */
package app.telremex.callbacks

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class PxSalePageDragViews(
    val context: Context,
    val recyclerView: RecyclerView,
    val topDragWording: TextView
)
