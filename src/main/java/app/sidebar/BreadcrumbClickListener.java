/*
 * On click, sends a tracking event with the sidebar category label and the title of the holder's
 * item at position2. It then asks the holder's navigation callback to handle that position using
 * the name "NonNavigation".
 */
package app.sidebar;

import android.os.Bundle;
import android.view.View;

import app.resources.StringIds;

public final class BreadcrumbClickListener implements View.OnClickListener {

    public final SidebarAdapter.ExpandableItemViewHolder holder;

    public final View view;

    public BreadcrumbClickListener(SidebarAdapter.ExpandableItemViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    // 表達元件被點選
    @Override
    public final void onClick(View view) {
        SidebarAdapter.ExpandableItemViewHolder holder = this.holder;
        holder.navigationCallback.onTrack(
                this.view.getContext().getString(StringIds.fa_side_bar_category),
                null,
                holder.items3.get(holder.position2).getSideBarTitle(),
                null
        );
        SidebarAdapter.NavigationCallback navigation =
                holder.navigationCallback;
        Bundle bundle = new Bundle();
        // A new empty Bundle is passed here, not the item's own bundle, so the receiver gets no
        // item extras.
        navigation.onNavigate(holder.position2,"NonNavigation", bundle);
    }
}
