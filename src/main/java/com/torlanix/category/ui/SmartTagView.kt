package com.torlanix.category.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.ColorRes2
import cart.SmartTagClickListener
import com.torlanix.graphql.api.Android_smartTagDataQuery

/**
 * The smart tags of a page (Android_smartTagDataQuery: the shop's popular tags for a category) in
 * one scrolling row, each with its product count when asked; screenName and categoryId say where
 * the row stands, for tracking. A tap on a tag opens that tag's tag-category list
 * (SmartTagClickListener -> TagCategoryFragment).
 */
class SmartTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs) {

    var screenName: String? = null
    var categoryId: String? = null

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    /** The page's own tags (a tag-category list's keys): their chips show selected, in bold. */
    private var currentTags: List<String> = emptyList()

    init {
        isHorizontalScrollBarEnabled = false
        addView(row)
    }

    /** Shows the named tags ("name (count)" with showCount); hides the row when there is none. */
    fun setTags(list: List<Android_smartTagDataQuery.Tag>, showCount: Boolean) {
        row.removeAllViews()
        val density = resources.displayMetrics.density
        for (tag in list) {
            val name = tag.name ?: continue
            row.addView(TextView(context).apply {
                text = if (showCount && tag.count != null) "$name (${tag.count})" else name
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                setTextColor(context.getColor(ColorRes2.cms_color_black_20))
                val padding = (8 * density).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
                isSelected = name in currentTags
                if (isSelected) setTypeface(typeface, Typeface.BOLD)
                // A tap opens the tag-category list of this tag.
                setOnClickListener(SmartTagClickListener(this, name, this@SmartTagView, listOf(name)))
            })
        }
        visibility = if (row.childCount == 0) GONE else VISIBLE
    }

    /** Marks [tags] as the page's own; the next [setTags] shows their chips selected. */
    fun setCurrentLook(tags: List<String>) {
        currentTags = tags.toList()
    }
}
