/*
 * Draws the dots in code, centred in the view. pageCount and selectedPosition are plain fields set
 * from outside, and the dots change only on a redraw after they are set.
 */
package com.torlanix.shopapp.theme.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * The dots under an {@link InfiniteAutoScrollViewPager}: one dot a real item, the selected one
 * filled. The pager sets the count; the selected dot follows the page shown.
 */
public class InfiniteAutoScrollPagerIndicator extends View {

    private static final int DOT_RADIUS_DP = 3;
    private static final int DOT_GAP_DP = 8;

    public int pageCount;

    public int selectedPosition;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public InfiniteAutoScrollPagerIndicator(@NonNull Context context) {
        this(context, null);
    }

    public InfiniteAutoScrollPagerIndicator(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.WHITE);
        // Unselected dots are white at 128 of 255 alpha, about half transparent.
        normalPaint.setColor(Color.argb(128, 255, 255, 255));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // a single item needs no dots
        if (pageCount <= 1) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = DOT_RADIUS_DP * density;
        // Centres are step apart. At density 2, a 6 px radius and a 16 px gap give a 28 px step,
        // so 4 dots span 84 px between the outer centres, and startX centres that span.
        float step = radius * 2 + DOT_GAP_DP * density;
        float totalWidth = step * (pageCount - 1);
        float startX = (getWidth() - totalWidth) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++) {
            // A selectedPosition outside 0 to pageCount-1 leaves every dot unfilled.
            canvas.drawCircle(startX + step * i, y, radius, i == selectedPosition ? selectedPaint : normalPaint);
        }
    }
}
