/*
 * Builds a framed button-like view from a layout with a text label. Outside the layout editor it
 * colours the text and a leading icon with the theme's secondary-button text colour and sets the
 * theme's secondary-button background.
 */
package com.torlanix.product.firstscreen.ui;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources.StringIds;

import app.theme.ColorThemeManager;
import app.theme.TextIconUtils;

public class ProductYoutubeLayout extends FrameLayout {

    public TextView textView;

    public ProductYoutubeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_product_youtube, this, true);

        // The layout editor preview skips the theme lookups, so textView stays null there.
        if (!isInEditMode()) {
            textView = (TextView) this.findViewById(ViewIds.layout_product_youtube_textview);

            textView.setTextColor(ColorThemeManager.getInstance().getSecondaryButtonTextColor());

            // The icon gets the same colour as the text, so the glyph and the words match on the
            // button.
            Drawable icon = TextIconUtils.createIconStateDrawable(
                    getContext(),
                    StringIds.icon_audio,
                    null,
                    null,
                    0,
                    ColorThemeManager.getInstance().getSecondaryButtonTextColor(),
                    0,
                    186);

            // Places the icon at the start, to the left of the text, sized by its intrinsic
            // bounds.
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            setBackground(ColorThemeManager.getInstance().createSecondaryButtonDrawable(getContext()));
        }
    }
}
