/*
 * Adds spacing and white background bands to a RecyclerView of sectioned items. computeSpacing
 * marks adapter positions in spacings as a section start (1) or a section end (99). getItemOffsets
 * reads those marks to add top or bottom space, and onDraw paints one white band behind the
 * visible rows of types 1005/1006 and another behind those of types 1007/1008. Positions get
 * spacing only after computeSpacing has marked them.
 */
package com.torlanix.layout;

import app.widget.DimenUtils;
import app.resource.AppContextHolder;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();
    /**
     * Maps an adapter position to 1 or 99, and unmarked positions read as -1. Each position holds
     * a single mark, so a later put overwrites an earlier one.
     */
    public final SparseIntArray spacings;

    {
        paint.setColor(Color.WHITE);
        spacings = new SparseIntArray();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int viewType = holder.getItemViewType();
        int position = parent.getChildAdapterPosition(view);
        int spacing = this.spacings.get(position, -1);
        if (spacing == -1) {
            return;
        }
        // Start marks (1) add top space only for type 1007 (15dp) and type 1005 (12dp). Other
        // types marked 1 keep a zero offset.
        switch (spacing) {
            case 1: {
                switch (viewType) {
                    case 1007: {
                        int topOffset = DimenUtils.dpToPx(AppContextHolder.context, 15.0F);
                        outRect.set(0, topOffset, 0, 0);
                        break;
                    }
                    case 1005: {
                        int topOffset = DimenUtils.dpToPx(AppContextHolder.context, 12.0F);
                        outRect.set(0, topOffset, 0, 0);
                        break;
                    }
                }
                break;
            }
            // End marks (99) add 10dp below the item, whatever its view type.
            case 99: {
                int bottomOffset = DimenUtils.dpToPx(AppContextHolder.context, 10.0F);
                outRect.set(0, 0, 0, bottomOffset);
                break;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // -1 means that no child of the group has been seen yet.
        int bodyFirstTop = -1;
        int bodyLastBottom = -1;
        int footerFirstTop = -1;
        int footerLastBottom = -1;
        // The loop walks only the attached children, in layout order. The first match sets the top
        // and each later match moves the bottom, so a band spans any rows of other types between
        // them. For example, children of types 1005, 1009 and 1006 with tops 0, 100 and 200 and
        // bottoms 100, 200 and 300 give one band from 0 to 300.
        for (int i = 0, childCount = parent.getChildCount(); i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            int viewType = holder.getItemViewType();
            switch (viewType) {
                case 1005:
                case 1006: {
                    if (bodyFirstTop == -1) {
                        bodyFirstTop = child.getTop();
                    }
                    bodyLastBottom = child.getBottom();
                    break;
                }
                case 1007:
                case 1008: {
                    if (footerFirstTop == -1) {
                        footerFirstTop = child.getTop();
                    }
                    footerLastBottom = child.getBottom();
                    break;
                }
            }

        }
        drawDivider(c, parent, bodyFirstTop, bodyLastBottom);
        drawDivider(c, parent, footerFirstTop, footerLastBottom);
    }

    public final void drawDivider(Canvas c, RecyclerView parent, int top, int bottom) {
        // A group with no visible child draws nothing.
        if (top == -1 || bottom == -1) {
            return;
        }
        int offset = DimenUtils.dpToPx(AppContextHolder.context, 10.0F);
        int left = parent.getLeft();
        int right = parent.getRight();
        // The band extends 10dp above the first child and 10dp below the last child, so it also
        // covers the spacing that getItemOffsets adds.
        c.drawRect(left, top - offset, right, bottom + offset, this.paint);
    }

    // Marks the first items of a section with top spacing (1) and its last items with bottom spacing (99).
    public final void computeSpacing(DecorationBounds bounds) {
        DecorationBounds.SpanEdge start = bounds.start;
        // The number of positions to mark depends on the view type: 2 for 1007 and 1011, 3 for
        // 1006, and 1 otherwise. For example, a start at position 4 with type 1006 marks positions
        // 4, 5 and 6 with 1.
        int startSpanSize = 1;
        switch (start.viewType) {
            case 1007:
            case 1011: {
                startSpanSize = 2;
                break;
            }
            case 1006: {
                startSpanSize = 3;
                break;
            }
        }

        for (int i = 0; i < startSpanSize; i++) {
            int position = start.position + i;
            this.spacings.put(position, 1);
        }

        // The end is written after the start, so in a section short enough for both runs to
        // overlap, the shared positions end up as 99.
        DecorationBounds.SpanEdge end = bounds.end;
        int endSpanSize = 1;
        switch (end.viewType) {
            case 1007:
            case 1011: {
                endSpanSize = 2;
                break;
            }
            case 1006: {
                endSpanSize = 3;
            }
        }
        for (int j = 0; j < endSpanSize; j++) {
            // End marks count backward. For example, an end at position 10 with type 1007 marks
            // positions 10 and 9.
            int position = end.position - j;
            this.spacings.put(position, 99);
        }
    }

    /**
     * DecorationBounds is an inner class, so each instance needs an enclosing DividerDecoration.
     */
    public final class DecorationBounds {
        public final DividerDecoration.DecorationBounds.SpanEdge start;
        public final DividerDecoration.DecorationBounds.SpanEdge end;

        {
            start = new SpanEdge();
            end = new SpanEdge();
        }

        public final class SpanEdge {
            /**
             * Both fields stay -1 until the caller sets them, and an unset edge makes
             * computeSpacing mark position -1 or run backward from it.
             */
            public int viewType = -1;
            public int position = -1;

        }
    }
}
