/*
 * Fills a grid with one TextView per gift title, reading gifts and context from fields set before
 * the grid asks for views.
 */
package app.promotion.click

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.torlanix.data.model.salepage.SalePageShort

/** The free-gift promotion header's grid (PromotionDetailFreeGiftHeader): one cell a gift, its title. */
class FreeGiftAdapter : BaseAdapter() {
    @JvmField var context: Context? = null
    @JvmField var gifts: List<SalePageShort> = emptyList()

    override fun getCount(): Int = gifts.size

    override fun getItem(position: Int): SalePageShort = gifts[position]

    override fun getItemId(position: Int): Long = gifts[position].SalePageId.toLong()

    /**
     * Reuses the recycled cell only when it is a TextView; a new cell takes context, or the
     * parent's when context is null.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        ((convertView as? TextView) ?: TextView(context ?: parent.context)).apply { text = gifts[position].Title }
}
