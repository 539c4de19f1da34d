/*
 * Renders a keyword list as clickable tag views in the fragment's hot-keyword stack. The progress
 * bar is hidden first, and the whole keyword container is hidden when the list is empty. Each
 * emission rebuilds the stack from scratch.
 */
package app.search.viewmodel

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources.ColorRes2
import app.resource.DrawableIds
import app.theme.ColorKey
import app.theme.ColorThemeManager
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.ui.StackLayout

internal class EmptyStateObserver(private val fragment: SearchResultFragment) : (List<String>) -> Unit {
        override fun invoke(hotKeywordList: List<String>) {
            fragment.progressBar.visibility = View.GONE
            // Clearing first makes each emission replace the previous tags instead of adding to
            // them.
            fragment.hotKeywordStack.removeAllViews()
            if (hotKeywordList.isEmpty()) {
                fragment.hotKeywordContainer.visibility = View.GONE
            } else {
                fragment.hotKeywordContainer.visibility = View.VISIBLE
                val layoutParams = StackLayout.StackLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Resolved once, before the loop, so every tag gets the same theme color.
                val textColor: Int =
                    ColorThemeManager.getInstance().resolveColor(
                        ColorRes2.cms_color_black_20,
                        ColorKey.keyWordTagTextColor.name
                    )
                // One TextView per keyword, in list order. A click on any tag goes to the
                // fragment's shared itemClickListener.
                hotKeywordList.forEach {
                    with(TextView(fragment.context)) {
                        text = it
                        setLayoutParams(layoutParams)
                        setBackgroundResource(
                            DrawableIds.search_hot_suggest_tag
                        )
                        setTextColor(textColor)
                        textSize = 13f
                        setOnClickListener(fragment.itemClickListener)
                        // Together with the end ellipsis, this keeps a long keyword on one row
                        // instead of wrapping.
                        setSingleLine()
                        ellipsize = TextUtils.TruncateAt.END
                        fragment.hotKeywordStack.addView(this)
                    }
                }
            }
        }
    }
