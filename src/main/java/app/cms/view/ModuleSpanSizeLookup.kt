/*
 * Gives grid span widths per module view type, letting some module types sit side by side.
 */
package app.cms.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ModuleSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {

    /**
     * Until an adapter is set, every position spans 1.
     */
    var adapter: RecyclerView.Adapter<*>? = null

    override fun getSpanSize(position: Int): Int {
        val adapter = this.adapter
            ?: return 1

        val viewType = adapter.getItemViewType(position)

        // Span width per module view type
        return when (viewType) {
            // Against the default of 6, types 6 and 13 take half that width and type 22 takes a
            // third.
            6, 13 -> 3
            22 -> 2
            else -> 6
        }
    }
}
