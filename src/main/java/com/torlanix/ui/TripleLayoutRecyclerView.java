/*
 * A RecyclerView that, with a GridLayoutManager, sizes its items from viewSpan and can make the
 * first item span the full row when it is a header picture. It also keeps a TabBarState that holds
 * the tab bar view, and a scroll listener built with this view is installed at construction.
 */
package com.torlanix.ui;

import analytics.event.TripleLayoutScrollListener;
import category.viewholder.TabBarState;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TripleLayoutRecyclerView extends RecyclerView {
    public final TabBarState tabBarState;
    public int viewSpan;
    public boolean hasHeaderPicture = false;

    public TripleLayoutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabBarState = new TabBarState();

        setOnScrollListener(new TripleLayoutScrollListener(this));
    }

    public void setHasHeaderPicture(boolean hasHeaderPicture) {
        this.hasHeaderPicture = hasHeaderPicture;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            // Starting viewSpan at the span count makes each item one span wide until setViewSpan
            // changes it.
            viewSpan = ((GridLayoutManager) layout).getSpanCount();

            ((GridLayoutManager) layout).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (hasHeaderPicture && position == 0) {
                        return ((GridLayoutManager) getLayoutManager()).getSpanCount();
                    } else {
                        // Size is spanCount - viewSpan + 1. With 3 spans, viewSpan 3 gives 1
                        // (three items per row) and viewSpan 1 gives 3 (one per row); values
                        // outside 1 to spanCount give sizes outside the grid's range.
                        return ((GridLayoutManager) getLayoutManager()).getSpanCount() - viewSpan + 1;
                    }
                }
            });
        }
    }

    public void setTabBar(LinearLayout tabBar) {
        this.tabBarState.targetView = tabBar;
    }

    /**
     * Nothing is refreshed here; the lookup reads the new value on the next layout pass.
     */
    public void setViewSpan(int span) {
        this.viewSpan = span;
    }

}
