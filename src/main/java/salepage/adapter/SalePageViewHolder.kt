/*
 * Plain holder; all binding happens in TelreMexAdapter's extension functions.
 */
package salepage.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SalePageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val defaultViewType = 0
    }
}
