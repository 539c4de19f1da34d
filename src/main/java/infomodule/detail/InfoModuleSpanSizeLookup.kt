/*
 * Sizes grid cells for the detail fragment's item list: view type 5 gets one span, everything else
 * gets two.
 */
package infomodule.detail

import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2

class InfoModuleSpanSizeLookup(private val fragment: InfoModuleDetailFragmentV2) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when {
            // A null or empty list, or a position past its end, falls back to two spans.
            !fragment.getItems().isNullOrEmpty() && fragment.getItems().size > position -> {
                when {
                    // items of view type 5 take a single span, all others take two
                    fragment.getItems()[position].viewType == 5 -> 1
                    else -> 2
                }
            }
            else -> 2
        }
    }
}
