package com.torlanix.product

import android.view.View

/**
 * The product page's mask while the page loads: it takes the taps so nothing under it reacts
 * before the page is ready.
 */
class MaskViewClickListener : View.OnClickListener {
    override fun onClick(v: View) = Unit
}
