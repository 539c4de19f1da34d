/*
 * A section header row that inflates shopheader_layout into itself in the constructor and keeps
 * the root, title and must-buy tag views in final fields. Callers set the title and background
 * through the two methods and can reach mustBuyTagView directly.
 */
package com.torlanix.module.promotion.ui.view;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PromotionSectionHeaderView extends RelativeLayout {

    public final View rootView;
    public final TextView titleView;
    public final View mustBuyTagView;

    public PromotionSectionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater
                .from(getContext())
                .inflate(LayoutIds.shopheader_layout, this, true);
        titleView = rootView.findViewById(ViewIds.shopheader_title);
        mustBuyTagView = rootView.findViewById(ViewIds.shopheader_mustbuy_tag);
    }

    /**
     * This overloads View's setBackground(Drawable) by parameter type and applies the resource to
     * the inflated root, not to this view.
     */
    public void setBackground(int drawableResId) {
        rootView.setBackgroundResource(drawableResId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
