/*
 * On click, sends a tracking event with the nav menu label and the title of the holder's item at
 * position3. It then navigates to that item using its navigate name and bundle. All three values
 * are read from items5 at position3 at click time, so they follow the holder's current binding.
 */
package app.sidebar;

import android.os.Bundle;
import android.view.View;

import app.resources.StringIds;

public final class SideBarCategoryClickListener implements View.OnClickListener {
    public final SidebarAdapter.SimpleItemViewHolder item;
    public final SidebarAdapter.NavigationCallback listener;
    public final View view;

    public SideBarCategoryClickListener(SidebarAdapter.SimpleItemViewHolder item, SidebarAdapter.NavigationCallback listener, View view) {
        this.item = item;
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        SidebarAdapter.SimpleItemViewHolder holder = this.item;
        // getClass() throws NullPointerException right away if the holder is null, before any
        // tracking runs.
        holder.getClass();
        View clickedView = this.view;
        String navMenu = clickedView.getContext().getString(StringIds.fa_side_bar_nav_menu);
        int position = holder.position3;
        String sideBarTitle = holder.items5.get(position).getSideBarTitle();
        SidebarAdapter.NavigationCallback navigation = this.listener;
        navigation.onTrack(navMenu, null, sideBarTitle, null);
        String navName = holder.items5.get(holder.position3).getNavigateName();
        Bundle bundle = holder.items5.get(holder.position3).getBundle();
        // Tracking is sent before navigating, so it is recorded even if navigation leaves the
        // screen.
        navigation.onNavigate(holder.position3, navName, bundle);
    }
}
