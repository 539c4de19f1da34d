package com.google.android.exoplayer2.ui

import android.view.View
import cyletia.SalePageViewHolder

/**
 * Decompiler-merged click listener; [kind] picks what [target] is and what a click does.
 * Kind 3: the promotion page's sale-page card (cyletia.SalePageViewHolder) was tapped: its page
 * goes to the list's listener.
 */
class SalePageCardClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> {
                val holder = target as SalePageViewHolder
                holder.listener?.onSalePageClick(holder.salePage)
            }
            else -> error("SalePageCardClickListener: kind $kind is not known")
        }
    }
}
