package com.torlanix.category.navbar

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.StringIds
import category.navbar.CategoryClickSpan
import category.navbar.CategoryDisplay
import category.navbar.NavBarHomeSpan

/**
 * The breadcrumb above a category's product list: "home > category > ... > this one". Home goes
 * back to the main page, each category before the current one opens its own list.
 */
class CategoryNavBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val navText = TextView(context).apply {
        movementMethod = LinkMovementMethod.getInstance()
    }

    init {
        addView(navText)
    }

    fun navTextView(): TextView = navText

    /**
     * Shows the category path (CategoryDisplay entries; others are skipped) up to and including
     * the entry at index, the current category, which is not a link.
     */
    fun setCategories(index: Int, list: List<*>) {
        val path = list.filterIsInstance<CategoryDisplay>()
        val text = SpannableStringBuilder()
        text.append(context.getString(StringIds.bottom_navigation_home), NavBarHomeSpan(this), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        path.take(index + 1).forEachIndexed { i, category ->
            text.append(SEPARATOR)
            val name = category.name.orEmpty()
            if (i < index) {
                text.append(name, CategoryClickSpan(this, category), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                text.append(name)
            }
        }
        navText.text = text
    }

    private companion object {
        const val SEPARATOR = " > "
    }
}
