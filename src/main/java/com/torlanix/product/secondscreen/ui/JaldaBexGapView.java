/*
 * Inflates a gap layout that holds a label and paints it with the body background colour. An
 * optional boolean styleable attribute decides whether the label is visible. When the attribute is
 * false the label is hidden but still takes up its space.
 */
package com.torlanix.product.secondscreen.ui;

import app.resource.LayoutIds;
import app.resource.StyleableAttrs;
import app.resource.ViewIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources.ColorRes2;

/**
 * ProductPage 2nd screen gap view
 */
public class JaldaBexGapView extends FrameLayout {
    public final TextView label;

    /**
     * Used as the fallback when attrs is null or the attribute is absent from the XML.
     */
    public boolean showText = true;

    public JaldaBexGapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_product_second_screen_gap, this, true);
        label = (TextView) this.findViewById(ViewIds.layout_second_gap_label);

        setBackgroundColor(getContext().getResources().getColor(ColorRes2.bg_body));

        // obtain custom attrs
        if (attrs != null) {
            // attrs is null when the view is built in code rather than from XML, so this read only
            // happens for inflated views.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.NyProductGapView);

            showText = typedArray.getBoolean(StyleableAttrs.NyProductGapView_npgShowText, showText);

            // Returns the TypedArray to the framework; it must not be read after this call.
            typedArray.recycle();
        }

        // assign custom attrs
        if (showText) {
            label.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the label keeps its layout space while its text is
            // hidden.
            label.setVisibility(View.INVISIBLE);
        }
    }
}
