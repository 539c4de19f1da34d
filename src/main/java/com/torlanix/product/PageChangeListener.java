/*
 * Rewrites the label when the pager selects a page, turning the zero-based position into a
 * one-based count (position 0 of 3 reads "1/3"); pageCount is fixed when the listener is built.
 */
package com.torlanix.product;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the large picture pager's page label ("2/5") on the page shown.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final TextView pageText;
    private final int pageCount;

    public PageChangeListener(TextView pageText, int pageCount) {
        this.pageText = pageText;
        this.pageCount = pageCount;
    }

    @Override
    public void onPageSelected(int position) {
        pageText.setText((position + 1) + "/" + pageCount);
    }
}
