/*
 * RecyclerView that keeps a running vertical scroll total in computedScrollY, summed from each
 * scroll delta by the ProductScrollListener attached in the constructor. That total is passed on
 * to every listener added with addScrollListener. viewPagerCacheHeight starts at 0 and is only
 * read through its getter here.
 */
package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ProductRecyclerView extends RecyclerView {
    public interface ScrollListener {
        void onScrolled(RecyclerView recyclerView, int computedScrollY, int dy);
    }

    /**
     * Sum of every dy since creation or the last setComputedScrollY. For example, scrolling 30 and
     * then -10 leaves it at 20.
     */
    public int computedScrollY = 0;
    public int viewPagerCacheHeight = 0;

    /**
     * Raw list of ScrollListener instances, notified in the order they were added. Adding the same
     * listener twice makes it notified twice.
     */
    public final ArrayList scrollListeners = new ArrayList<>();

    public ProductRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new ProductScrollListener(this));
    }

    public int getComputedScrollY() {
        return this.computedScrollY;
    }

    public int getViewPagerCacheHeight() {
        return viewPagerCacheHeight;
    }

    /** Adds a listener told of every scroll with the summed scroll offset (see {@link ScrollListener}). */
    @SuppressWarnings("unchecked")
    public void addScrollListener(ScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void setComputedScrollY(int computedScrollY) {
        this.computedScrollY = computedScrollY;
    }
}
