package com.torlanix.cms.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A CMS banner row: its pictures ([CmsImageView]s) side by side, one column each; the banner holders
 * bind the n-th picture of the banner to the n-th child.
 */
class CmsColumnsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }
}
