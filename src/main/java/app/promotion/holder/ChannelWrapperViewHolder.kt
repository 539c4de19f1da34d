/*
 * A view holder whose bind ignores both position and data, so the row shows only its inflated
 * layout.
 */
package app.promotion.holder

import android.view.View
import app.constants.FixedCountProvider

class ChannelWrapperViewHolder(
    view: View,
) : CyleTia<FixedCountProvider>(view) {

    override fun bind(position: Int, wrapper: Any?) {
        // no need to do anything
    }
}
