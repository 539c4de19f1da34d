/*
 * Sets the filter label text and color from the number of applied filters. Positive counts are
 * highlighted and capped for display.
 */
package app.search.viewmodel

import app.resource.StringResources
import app.resources.ColorRes2
import app.resources.StringIds
import com.torlanix.search.result.SearchResultFragment
import app.theme.ColorThemeManager

internal class ItemListObserver(private val fragment: SearchResultFragment) : (Int) -> Unit {
        override fun invoke(filterCount: Int) {
            val context = fragment.root.context
            when {
                // For 1 to 99, the count is formatted into the brackets string after the label.
                // For example, 5 gives the label followed by a bracketed 5.
                filterCount in 1..99 -> {
                    fragment.filterText.text = "${context.getString(StringResources.search_filter)}${context.getString(StringIds.brackets, filterCount.toString())}"
                    fragment.filterText.setTextColor(ColorThemeManager.getInstance().getMoneyColor(context.getColor(ColorRes2.cms_color_regularRed)))
                }

                // Any count of 100 or more shows the fixed text 99+, so 150 and 100 look the same.
                filterCount >= 100 -> {
                    fragment.filterText.text = "${context.getString(StringResources.search_filter)}${context.getString(StringIds.brackets, "99+")}"
                    fragment.filterText.setTextColor(ColorThemeManager.getInstance().getMoneyColor(context.getColor(ColorRes2.cms_color_regularRed)))
                }

                else -> {
                    // Zero or a negative count shows the plain label in the non-highlight color.
                    fragment.filterText.text = context.getString(StringResources.search_filter)
                    fragment.filterText.setTextColor(context.getColor(ColorRes2.cms_color_black_20))
                }
            }
        }
    }
