/*
 * On click, sends a tracking event with the nav menu label and the title of the child holder's
 * item at position4. It then navigates to that item using its navigate name and bundle. The
 * callback is the one passed in, and all values are read from items6 at click time.
 */
package app.sidebar;

import android.os.Bundle;
import android.view.View;

import app.resources.StringIds;

public final class SideBarSubClickListener implements View.OnClickListener {
    public final SidebarAdapter.ChildItemViewHolder item;
    public final SidebarAdapter.NavigationCallback listener;
    public final View view;

    public SideBarSubClickListener(SidebarAdapter.ChildItemViewHolder item, SidebarAdapter.NavigationCallback listener, View view) {
        this.item = item;
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        SidebarAdapter.ChildItemViewHolder holder = this.item;
        // getClass() throws NullPointerException right away if the holder is null, before any
        // tracking runs.
        holder.getClass();
        View clickedView = this.view;
        String navMenu = clickedView.getContext().getString(StringIds.fa_side_bar_nav_menu);
        int position = holder.position4;
        String sideBarTitle = holder.items6.get(position).getSideBarTitle();
        SidebarAdapter.NavigationCallback navigation = this.listener;
        navigation.onTrack(navMenu, null, sideBarTitle, null);
        String navName = holder.items6.get(holder.position4).getNavigateName();
        Bundle bundle = holder.items6.get(holder.position4).getBundle();
        // Navigation always comes after tracking, so the tracked title and the target come from
        // the same position.
        navigation.onNavigate(holder.position4, navName, bundle);
    }
}
