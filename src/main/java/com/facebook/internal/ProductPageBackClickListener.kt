package com.facebook.internal

import android.view.View
import com.torlanix.product.ProductPageActivity

/**
 * Decompiler-merged click listener ([kind] picks the target's action).
 * Kind 3: the product page's back icon when it is opened from the shopping cart goes back. The tree holds
 * no other kind; one reached fails with a message.
 */
class ProductPageBackClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> (target as ProductPageActivity).onBackPressed()
            else -> throw IllegalStateException("ProductPageBackClickListener: kind $kind is not in the tree")
        }
    }
}
