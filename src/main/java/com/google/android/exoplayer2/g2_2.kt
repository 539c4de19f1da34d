package com.google.android.exoplayer2

import com.torlanix.product.ProducPageViewDragLayout
import com.torlanix.product.ProductPageActivity

/**
 * Decompiler-merged listener (its name from the shrunk build): the only kind in the tree is the product
 * page's screen change (ProductPageActivity's drag layout), which rebuilds the toolbar menu, so the
 * toolbar's elevation follows the screen shown (ProductPageActivity.onCreateOptionsMenu reads
 * currentPageIndex).
 */
class g2_2(private val target: Any) : ProducPageViewDragLayout.OnScreenSelectedListener {
    override fun onScreenSelected(index: Int) {
        (target as ProductPageActivity).invalidateOptionsMenu()
    }
}
