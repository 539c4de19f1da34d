/*
 * On click, sends a tracking event with the nav menu label and the title of the promotion holder's
 * item at position6. It then navigates to that item using its navigate name and bundle. Unlike the
 * similar listeners, the navigation callback is taken from the holder at click time instead of
 * being passed in.
 */
package app.sidebar;

import android.os.Bundle;
import android.view.View;

import app.resources.StringIds;

public final class SideBarTopClickListener implements View.OnClickListener {
    public final SidebarAdapter.PromotionItemViewHolder item;
    public final View view;

    public SideBarTopClickListener(SidebarAdapter.PromotionItemViewHolder item, View view) {
        this.item = item;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        SidebarAdapter.PromotionItemViewHolder holder = this.item;
        // getClass() throws NullPointerException right away if the holder is null, before any
        // tracking runs.
        holder.getClass();
        View clickedView = this.view;
        String navMenu = clickedView.getContext().getString(StringIds.fa_side_bar_nav_menu);
        int position = holder.position6;
        String sideBarTitle = holder.items9.get(position).getSideBarTitle();
        SidebarAdapter.NavigationCallback navigation = holder.navigationCallback;
        navigation.onTrack(navMenu, null, sideBarTitle, null);
        String navName = holder.items9.get(holder.position6).getNavigateName();
        Bundle bundle = holder.items9.get(holder.position6).getBundle();
        navigation.onNavigate(holder.position6, navName, bundle);
    }
}
