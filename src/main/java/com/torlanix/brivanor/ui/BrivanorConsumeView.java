/*
 * A row view that inflates its own layout into itself and exposes an icon, an optional subtitle, a
 * consume text and a grey arrow. The constructor binds the four child views once, and the setters
 * then change only their content or visibility.
 */
package com.torlanix.brivanor.ui;

import app.resource.ViewIds;
import app.resource.LayoutIds;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cart.CartPageView;

public class BrivanorConsumeView extends RelativeLayout {

    public final TextView subTitle;
    public final ImageView shopImage;
    public final TextView shopConsume;
    public final ImageView arrow;


    public BrivanorConsumeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with attachToRoot true adds the layout's children under this view, so the
        // returned root is this view and the lookups below find the inflated children.
        View layout = LayoutInflater.from(getContext()).inflate(
                LayoutIds.brivanor_consume_view, this, true);

        this.shopImage = layout.findViewById(ViewIds.brivanor_buydetail_shop);
        this.subTitle = layout.findViewById(ViewIds.brivanor_buydetail_shop_consume_subtitle);
        this.shopConsume = layout.findViewById(ViewIds.brivanor_buydetail_shop_consume);
        this.arrow = layout.findViewById(ViewIds.brivanor_buydetail_arrow);

        // The arrow's drawable is a CartPageView given this grey through its tintColor field
        // before it is set on the ImageView.
        int color = Color.parseColor("#999999");
        CartPageView arrowDrawable = new CartPageView();
        arrowDrawable.tintColor = color;
        this.arrow.setImageDrawable(arrowDrawable);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden arrow also gives up its space in the row.
     */
    public void setArrowShow(boolean isShow) {
        if (isShow) {
            this.arrow.setVisibility(View.VISIBLE);
        } else {
            this.arrow.setVisibility(View.GONE);
        }
    }

    public void setIcon(int resId) {
        shopImage.setImageDrawable(getContext().getResources().getDrawable(resId));
    }

    public void setSubTitle(String subTitle) {
        // A null or empty subtitle hides the view instead of showing blank text, and GONE lets the
        // row close the gap.
        if (subTitle != null && !subTitle.isEmpty()) {
            this.subTitle.setVisibility(View.VISIBLE);
            this.subTitle.setText(subTitle);
        } else {
            this.subTitle.setVisibility(View.GONE);
        }
    }

    public void setShopConsume(String shopConsume) {
        this.shopConsume.setText(shopConsume);
    }

    /**
     * SPANNABLE keeps the builder's spans, so styled parts of the text survive being set.
     */
    public void setSpannableShopConsume(SpannableStringBuilder shopConsumeSpannable) {
        this.shopConsume.setText(shopConsumeSpannable, TextView.BufferType.SPANNABLE);
    }
}
