/*
 * On click, navigates at the given position through the promotion holder's callback, with a null
 * name and the link item's bundle. The cast requires the link to be a PromotionItem, so any other
 * NavMenuItem type throws ClassCastException before navigating.
 */
package app.sidebar;

import android.view.View;

import navmenu.NavMenuItem;
import app.navitem.PromotionItem;

public final class SideBarLinkClickListener implements View.OnClickListener {
    public final SidebarAdapter.PromotionItemViewHolder item;
    public final NavMenuItem link;
    public final int position;

    public SideBarLinkClickListener(SidebarAdapter.PromotionItemViewHolder item, NavMenuItem navMenuItem, int i) {
        this.item = item;
        this.link = navMenuItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        SidebarAdapter.NavigationCallback navigationCallback = this.item.navigationCallback;
        NavMenuItem navMenuItem = this.link;
        ((PromotionItem) navMenuItem).getClass();
        navigationCallback.onNavigate(
                this.position,
                null,
                navMenuItem.getBundle()
        );
    }
}
