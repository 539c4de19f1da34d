/*
 * Rebuilds the detail screen each time a new wrapper value is observed. It first installs a new
 * titled action-bar toggle. It then shows either the scroll view holding a Compose main image or
 * the empty view, depending on whether the info is null. Related works and single items are bound
 * to their views only when their lists are non-empty. The image reads the same loadingViewModel
 * LiveData that the scroll listener writes, so both depend on that shared instance.
 */
package app.jalrirel

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.navigation.AccessibilityHelper
import resource.R
import app.resources.ColorRes2
import app.theme.ColorThemeManager
import app.theme.StaticThemeColors
import com.google.android.exoplayer2.ExoPlayer
import com.torlanix.jalrirel.JalriRelFragment
import banner.BannerState as ActionBarBuilder
import jalrirel.component.IxroRixMainImage

class DetailStateObserver(
    private val fragment: JalriRelFragment
) : Observer<JalriRelWrapper> {

    override fun onChanged(it: JalriRelWrapper) {

        val context = fragment.requireContext()

        val info = it.ixroRixInfo
        val actionBarBuilder = ActionBarBuilder()
        val actionBarView = actionBarBuilder.createToggleView(
            context,
            R.layout.actionbar_text_toggle,
            R.id.actionbar_toggle_btn
        )
        actionBarBuilder.setContentGravity(Gravity.NO_GRAVITY)
        (actionBarView.findViewById<View>(R.id.actionbar_shop_text) as TextView).apply {
            setTextColor(
                ColorThemeManager.getInstance().getSubThemeColorOrDefault(
                    StaticThemeColors.getNaviFontColor(),
                    ColorRes2.default_sub_theme_color
                )
            )
            // With no context attached, the safe call assigns null as the title text.
            text = fragment.context?.getString(R.string.staff_board_detail_title)
            AccessibilityHelper.setSalePageContentDescription(this)
        }.also {
            fragment.setActionBarView(actionBarView)
        }
        if (info != null) {
            fragment.scrollView.value.isVisible = true
            fragment.emptyView.value.isVisible = false
            fragment.ixroRixItemView.value.isVisible = false
            // A new player is built on every update that carries info, and it is null when the
            // fragment has no context.
            val player = fragment.context?.let { ExoPlayer.Builder(it).build() }
            fragment.composeView.value.setContent {
                // observeAsState starts at false, so the image counts as in view until the scroll
                // listener first writes the flag.
                val isLoading = fragment.loadingViewModel.value.isLoading.observeAsState(false)

                IxroRixMainImage(
                    jalriRelInfo = info,
                    isExitVideoScreenState = isLoading,
                    exoPlayer = player,
                    workId = fragment.workId
                )
            }
        } else {
            fragment.emptyView.value.setMarginTopWithGravityTop(70)
            fragment.emptyView.value.isVisible = true
            fragment.scrollView.value.isVisible = false
        }

        // takeIf turns an empty list into null, which sends control to the elvis branch that hides
        // the group.
        it.relatedWorks.takeIf { items -> items.isNotEmpty() }?.let { items ->
            fragment.relatedWorksGroup.value.isVisible = true
            fragment.relatedWorksView.value.bindRelatedWorks(items, fragment.relatedWorkListener, false)
        } ?: let {
            fragment.relatedWorksGroup.value.isVisible = false
        }

        // An empty list shows the empty text and skips binding, so the list view is not given the
        // empty list.
        it.singleItemList.takeIf { items -> items.isNotEmpty() }?.let { items ->
            fragment.emptyTextView.value.isVisible = false
            fragment.singleItemListView.value.bindSingleItems(items, fragment.singleItemListener)
        } ?: let {
            fragment.emptyTextView.value.isVisible = true
        }

        // The options menu is enabled after every update, whether or not info was present.
        fragment.setHasOptionsMenu(true)
    }
}
