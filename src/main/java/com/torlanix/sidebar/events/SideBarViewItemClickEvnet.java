package com.torlanix.sidebar.events;

import android.view.View;

/**
 * Posted on the app's event bus when a sidebar row is tapped (app.sidebar.SideBarNavClickListener):
 * the row's view, its position in the list and whether it was an expanded row.
 */
public final class SideBarViewItemClickEvnet {
    public final View view;
    public final int position;
    public final boolean expanded;

    public SideBarViewItemClickEvnet(View view, int position, boolean expanded) {
        this.view = view;
        this.position = position;
        this.expanded = expanded;
    }
}
