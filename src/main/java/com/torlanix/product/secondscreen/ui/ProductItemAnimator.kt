package com.torlanix.product.secondscreen.ui

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The second screen's row animator: rows added or removed animate as usual, a changed row (the
 * recommendation row once loaded, the web row) is redrawn in place without a cross-fade.
 */
class ProductItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
