/*
 * Handles a click on a normal sidebar row in three steps, in a fixed order. First it tracks the
 * click with the nav menu label and the fixed "add to line" label, whatever the item. Next it
 * navigates to the item at clickedPosition in items4 using that item's navigate name and bundle.
 * Finally it posts a SideBarViewItemClickEvnet to the default AppEventLogger.
 */
package app.sidebar;

import android.os.Bundle;
import android.view.View;

import events.AppEventLogger;
import app.resources.StringIds;

import com.torlanix.sidebar.events.SideBarViewItemClickEvnet;

public final class SideBarNavClickListener implements View.OnClickListener { // 專職負責監聽「點擊事件的指揮中心」
    public final SidebarAdapter.NormalItemViewHolder item;
    public final SidebarAdapter.NavigationCallback listener;
    public final View view;

    public SideBarNavClickListener(SidebarAdapter.NormalItemViewHolder item, SidebarAdapter.NavigationCallback listener, View view) {
        this.item = item;
        this.listener = listener;
        this.view = view;
    }

    // 當 View 被點選時，會呼叫這個對應的方法
    @Override
    public final void onClick(View view) {

        // 先記錄使用者做了什麼點擊事件
        SidebarAdapter.NormalItemViewHolder holder = this.item;
        // getClass() throws NullPointerException right away if the holder is null, before any
        // tracking runs.
        holder.getClass();
        View clickedView = this.view;
        String navMenu =
                clickedView.getContext().getString(StringIds.fa_side_bar_nav_menu);
        String addToLine =
                clickedView.getContext().getString(StringIds.ga_sidebar_label_add_to_line);
        SidebarAdapter.NavigationCallback navigation =
                this.listener;
        // The tracking label comes from a resource string, not from the clicked item, so every row
        // of this kind reports the same label.
        navigation.onTrack(navMenu, null, addToLine, null);

        // 依據被點擊的資訊來導向目標的頁面
        String navigateName = holder.items4.get(
                holder.clickedPosition
        ).getNavigateName();
        Bundle bundle = holder.items4.get(
                holder.clickedPosition
        ).getBundle();
        navigation.onNavigate(holder.clickedPosition,navigateName,bundle);

        // 廣播點擊事件
        AppEventLogger logger = AppEventLogger.getDefault();
        int position = holder.clickedPosition;
        // The event carries the view passed to onClick, not the stored view, along with the same
        // clicked position and a false flag.
        logger.post(
                new SideBarViewItemClickEvnet(view, position, false)
        );
    }
}
