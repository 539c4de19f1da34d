package com.torlanix.shopapp.theme.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.text.span.RealCountProvider;

/**
 * A banner pager that seems endless: its adapter reports a large page count and its real item
 * count ({@link RealCountProvider}), the pager starts in the middle of the pages on a page showing
 * the first item, and turns to the next page on its own every few seconds while there is more
 * than one real item. Dragging holds the auto scroll; it goes on once the pager settles.
 */
public class InfiniteAutoScrollViewPager extends ViewPager {

    /** Time a page stays before the pager turns to the next one. */
    public static final long AUTO_SCROLL_INTERVAL_MS = 4000L;

    /** The smallest a side page shrinks to while the transform is on. */
    private static final float MIN_PAGE_SCALE = 0.9f;

    /** Page selection and scroll state, reported with the pager's raw (unwrapped) positions. */
    public interface PageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** The form the home carousel implements; the same calls as {@link PageChangeListener}. */
    public interface OnPageChangeListener extends PageChangeListener {
    }

    public final Handler scrollHandler = new Handler(Looper.getMainLooper());

    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAutoScrollEnabled()) {
                setCurrentItem(getCurrentItem() + 1, true);
                scrollHandler.postDelayed(this, AUTO_SCROLL_INTERVAL_MS);
            }
        }
    };

    public InfiniteAutoScrollPagerIndicator indicator;

    private PageChangeListener pageChangeListener;

    private boolean isShowTransform = true;

    public InfiniteAutoScrollViewPager(@NonNull Context context) {
        this(context, null);
    }

    public InfiniteAutoScrollViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                int realCount = getRealCount();
                if (indicator != null && realCount > 0) {
                    indicator.selectedPosition = position % realCount;
                    indicator.postInvalidate();
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_DRAGGING) {
                    scrollHandler.removeCallbacks(scrollRunnable);
                } else if (state == SCROLL_STATE_IDLE) {
                    startAutoScroll();
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                float scale = 1f;
                if (isShowTransform) {
                    scale = Math.max(MIN_PAGE_SCALE, 1f - Math.abs(position) * (1f - MIN_PAGE_SCALE));
                }
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }

    /** Whether side pages shrink as they leave the middle. */
    public void setIsShowTransform(boolean isShowTransform) {
        this.isShowTransform = isShowTransform;
    }

    /** Fixes the pager's height in pixels, so every page measures to it. */
    public void setPagerHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        } else {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    /** Side padding in dp that lets the neighbouring pages show beside the current one. */
    public void setLayoutMargin(int marginDp) {
        int margin = (int) (marginDp * getResources().getDisplayMetrics().density);
        setClipToPadding(false);
        setPadding(margin, getPaddingTop(), margin, getPaddingBottom());
    }

    public void setIndicator(InfiniteAutoScrollPagerIndicator indicator) {
        this.indicator = indicator;
        if (indicator != null) {
            indicator.pageCount = getRealCount();
            indicator.selectedPosition = getRealCount() > 0 ? getCurrentItem() % getRealCount() : 0;
            indicator.postInvalidate();
        }
    }

    public void setPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        int realCount = getRealCount();
        if (adapter != null && realCount > 0 && adapter.getCount() > realCount) {
            // the middle page that shows the first item, so both directions can scroll far
            int middle = adapter.getCount() / 2;
            setCurrentItem(middle - middle % realCount, false);
        }
        if (indicator != null) {
            setIndicator(indicator);
        }
        startAutoScroll();
    }

    /** The adapter's real item count: its page count unless it repeats its items. */
    public int getRealCount() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        if (adapter instanceof RealCountProvider) {
            return ((RealCountProvider) adapter).getRealCount();
        }
        return adapter.getCount();
    }

    /** Auto scroll runs while there is more than one real item to turn to. */
    public boolean isAutoScrollEnabled() {
        return getRealCount() > 1;
    }

    public void startAutoScroll() {
        scrollHandler.removeCallbacks(scrollRunnable);
        if (isAutoScrollEnabled()) {
            scrollHandler.postDelayed(scrollRunnable, AUTO_SCROLL_INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        scrollHandler.removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }
}
