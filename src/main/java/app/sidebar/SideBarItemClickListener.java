/*
 * Handles a click on a sidebar menu item at one of several menu levels. It reads the item at the
 * holder's lastClickedPosition and takes the custom link URL and category id from its bundle. It
 * tracks the click under a label chosen by level and expansion, then navigates. The item's
 * navigate name is used only when the item has no children and is either expanded or carries a
 * custom URL; otherwise the name "NonNavigation" is sent.
 */
package app.sidebar;

import android.os.Bundle;
import android.view.View;

import app.resources.StringIds;
import navmenu.NavMenuItem;

import app.util.StringUtils;

public final class SideBarItemClickListener implements View.OnClickListener {
    public final SidebarAdapter.CategoryItemViewHolder item;
    public final int position;
    public final boolean expanded;
    public final View view;

    public SideBarItemClickListener(SidebarAdapter.CategoryItemViewHolder item, int position, boolean expanded, View view) {
        this.item = item;
        this.position = position;
        this.expanded = expanded;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        SidebarAdapter.CategoryItemViewHolder holder = this.item;
        NavMenuItem navMenu =
                holder.items7.get(holder.lastClickedPosition);
        Bundle bundle = navMenu.getBundle();

        String cmsCustomUrl = null;
        String categoryId = null;

        if (bundle != null) {
            cmsCustomUrl = navMenu.getBundle().getString("com.torlanix.cms.customlinkurl");
            // A category id of -1, or a missing id, is treated as no id, so categoryId stays null.
            if (navMenu.getBundle().getInt("com.torlanix.extra.categoryId", -1) != -1) {
                categoryId = String.valueOf(navMenu.getBundle().getInt("com.torlanix.extra.categoryId"));
            }
        }

        String categoryName = null;

        int position = this.position;
        boolean expanded = this.expanded;
        View clickedView = this.view;
        // Label by level: at level 1, expanded gives the category label and collapsed gives layer
        // one. At level 2, expanded gives the sub category label and collapsed gives layer two.
        // Level 3 always gives layer three. Any other level leaves the label null.
        if (position != 1) {
             if (position != 2) {
                 if (position == 3) {
                     categoryName = clickedView.getContext()
                                     .getString(StringIds.fa_side_bar_custom_menu_layer_three);
                 }
             } else if (expanded) {
                 categoryName =
                         clickedView.getContext().getString(StringIds.fa_side_bar_sub_category);
            } else {
                categoryName = clickedView.getContext()
                        .getString(StringIds.fa_side_bar_custom_menu_layer_two);
            }
        }
        else if (expanded) {
            categoryName = clickedView.getContext()
                    .getString(StringIds.fa_side_bar_category);
        }
        else {
            categoryName = clickedView.getContext()
                    .getString(StringIds.fa_side_bar_custom_menu_layer_one);
        }

        SidebarAdapter.NavigationCallback navigation =
                holder.navigationCallback;

        // No tracking is sent for levels other than 1 to 3. An empty custom tracking name falls
        // back to the sidebar title. A null custom tracking name would throw here.
        if (categoryName != null) {
            navigation.onTrack(
                    categoryName,
                    categoryId,
                    navMenu.getCustomTrackingName().isEmpty() ? navMenu.getSideBarTitle() : navMenu.getCustomTrackingName(),
                    cmsCustomUrl
            );
        }

        // Example: at level 2, collapsed, with a custom URL and no children, both conditions are
        // false, so the code navigates by the item's own navigate name. The same item with no URL
        // gets "NonNavigation" instead.
        if ((navMenu.getNextList() != null && navMenu.getNextList().size() > 0) || (!expanded && StringUtils.isNullOrEmpty(cmsCustomUrl))) {
            Bundle bundle1 = navMenu.getBundle();
            navigation.onNavigate(holder.lastClickedPosition, "NonNavigation", bundle1);
            return;
        }
        String navigateName = navMenu.getNavigateName();
        Bundle bundle1 = navMenu.getBundle();
        navigation.onNavigate(holder.lastClickedPosition, navigateName, bundle1);
    }
}
