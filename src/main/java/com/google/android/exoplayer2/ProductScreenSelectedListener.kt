package com.google.android.exoplayer2

import com.torlanix.product.ProducPageViewDragLayout
import com.torlanix.product.ProductPageActivity

/**
 * Decompiler-merged listener: the only kind in the tree is the product
 * page's screen change (ProductPageActivity's drag layout), which rebuilds the toolbar menu, so the
 * toolbar's elevation follows the screen shown (ProductPageActivity.onCreateOptionsMenu reads
 * currentPageIndex).
 */
class ProductScreenSelectedListener(private val target: Any) : ProducPageViewDragLayout.OnScreenSelectedListener {
    override fun onScreenSelected(index: Int) {
        (target as ProductPageActivity).invalidateOptionsMenu()
    }
}
