package com.torlanix.cms.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * A CMS module's title line (CmsTitleViewHolder's view): the title's text, bold and centred, as
 * the page's other module titles are drawn.
 */
class CmsTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val density = resources.displayMetrics.density
        setPadding((12 * density).toInt(), (16 * density).toInt(), (12 * density).toInt(), (8 * density).toInt())
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setTypeface(typeface, Typeface.BOLD)
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /** Shows [cmsTitle]'s text. */
    fun setupCmsTitle(cmsTitle: CmsTitle) {
        text = cmsTitle.title
    }
}
