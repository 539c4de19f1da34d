/*
 * Builds the filter bar and the action bar from each emitted filter state. For a non-null state,
 * it attaches the fragment's toggle listener to the three dropdown layouts. It schedules a
 * one-time offset of those dropdowns below the tab bar and binds click listeners to the three
 * filter buttons. It then fills each dropdown from the state's group and selection and labels its
 * button. The tab bar and action bar steps run for every emission, including null.
 */
package app.ixrorix

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import banner.BannerState as ActionBarBuilder
import clicklisteners.ClickListener
import clicklisteners.ClickListenerAlt
import app.navigation.AccessibilityHelper
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.resources.ColorRes2
import app.theme.ColorThemeManager
import app.theme.ElevationLevel
import app.theme.StaticThemeColors
import app.ui.click.ActionClickListener
import com.torlanix.ixrorix.IxroRixListFragment
import com.torlanix.ixrorix.ui.IxroRixFilterLayout
import filter.FilterState

class FilterObserver(private val targetFragment: IxroRixListFragment) :
    Observer<FilterState?> {

    override fun onChanged(it: FilterState?) {
        // A null state skips all listener wiring and filter population, so the dropdowns and
        // button labels keep whatever a previous emission left.
        it?.let {
            targetFragment.categoryFilterLayout.setToggleListener(targetFragment.toggleListener)
            targetFragment.brandFilterLayout.setToggleListener(targetFragment.toggleListener)
            targetFragment.heightFilterLayout.setToggleListener(targetFragment.toggleListener)

            // The listener runs before the next draw, when the tab bar has a measured height, and
            // removes itself afterwards. Each non-null emission adds one more such one-shot
            // listener.
            targetFragment.tabBar.viewTreeObserver.addOnPreDrawListener(
                OffsetPreDrawListener(targetFragment)
            )

            // Each button gets a separate listener class with its own integer argument, built with
            // the fragment as target.
            targetFragment.categoryFilterButton.value!!.setOnClickListener(ClickListener(targetFragment, 5))
            targetFragment.brandFilterButton.value!!.setOnClickListener(ActionClickListener(targetFragment, 3))
            targetFragment.heightFilterButton.value!!.setOnClickListener(ClickListenerAlt(targetFragment, 2))

            // These casts throw if a layout's content is not a IxroRixFilterLayout.
            val categoryLayout = targetFragment.categoryFilterLayout.content as IxroRixFilterLayout
            val brandLayout = targetFragment.brandFilterLayout.content as IxroRixFilterLayout
            val heightLayout = targetFragment.heightFilterLayout.content as IxroRixFilterLayout

            categoryLayout.populateFilters(
                it.group.category,
                it.selection.category
            )
            categoryLayout.setItemClickListener(targetFragment.categoryFilterSelectionListener)
            brandLayout.populateFilters(
                it.group.brand,
                it.selection.brand
            )
            brandLayout.setItemClickListener(targetFragment.brandFilterSelectionListener)
            heightLayout.populateFilters(
                it.group.height,
                it.selection.height
            )
            heightLayout.setItemClickListener(targetFragment.heightFilterSelectionListener)

            // Button labels are read only after populateFilters, so each label comes from the
            // default item of the layout as filled from this state.
            targetFragment.categoryFilterButton.value!!.text =
                categoryLayout.getDefaultSelectedItem().displayValue
            targetFragment.brandFilterButton.value!!.text =
                brandLayout.getDefaultSelectedItem().displayValue
            targetFragment.heightFilterButton.value!!.text =
                heightLayout.getDefaultSelectedItem().displayValue
        }

        // The tab bar is made visible for every emission, so it appears even before any filter
        // data has arrived.
        targetFragment.tabBar.visibility = View.VISIBLE

        targetFragment.tabBarLayout.setTabBar(targetFragment.tabBar)
        ElevationLevel.elevate(targetFragment.tabBar, ElevationLevel.LevelOne)

        // The toggle view is inflated from the action bar layout with the toggle button id, and
        // the shop title is then looked up inside that inflated view.
        val actionBarBuilder = ActionBarBuilder()
        val actionBar = actionBarBuilder.createToggleView(
            targetFragment.requireContext(),
            LayoutIds.actionbar_text_toggle,
            ViewIds.actionbar_toggle_btn
        )
        // No gravity leaves the title and the toggle where the custom view places them.
        actionBarBuilder.setContentGravity(Gravity.NO_GRAVITY)

        val shopTitle = actionBar.findViewById<TextView>(ViewIds.actionbar_shop_text)
        shopTitle.setTextColor(
            ColorThemeManager.getInstance().getSubThemeColorOrDefault(
                StaticThemeColors.getNaviFontColor(),
                ColorRes2.default_sub_theme_color
            )
        )
        // If the fragment has no context, the safe call yields null and the title text is set to
        // null.
        shopTitle.text = targetFragment.context?.getString(StringResources.staff_board_list_title)
        AccessibilityHelper.setSalePageContentDescription(shopTitle)

        // The customized view is handed to the fragment last, after its color, text and content
        // description are set.
        targetFragment.setActionBarView(actionBar)
    }
}
