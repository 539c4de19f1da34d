package com.torlanix.productcard.view.component;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.resources.StringIds;

import com.torlanix.base.views.custom.IconTextView;

import productcard.widget.FavButtonAnimatorListener;

/**
 * The product card's favourite button: a heart glyph (iconView: icon_common_fav, or
 * icon_common_fav_active when checked). Checking it plays a short pop of the filled heart
 * (animationView, with FavButtonAnimatorListener putting the views back to the state at its end);
 * setCheckWithoutAnimation shows a state as the card's data has it.
 */
public final class ProductCardFavButton extends FrameLayout {

    public final IconTextView iconView;
    public final IconTextView animationView;
    private boolean checked;

    public ProductCardFavButton(Context context) {
        this(context, null);
    }

    public ProductCardFavButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        iconView = new IconTextView(context);
        animationView = new IconTextView(context);
        animationView.setText(context.getString(StringIds.icon_common_fav_active));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(iconView, params);
        addView(animationView, new LayoutParams(params));
        applyState(false);
    }

    public boolean isChecked() {
        return checked;
    }

    /** Checks or unchecks the button; checking plays the pop animation. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (!checked) {
            applyState(false);
            return;
        }
        ObjectAnimator pop = ObjectAnimator.ofPropertyValuesHolder(animationView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.6f, 1.2f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.6f, 1.2f, 1f));
        pop.setDuration(300);
        pop.addListener(new FavButtonAnimatorListener(this));
        pop.start();
    }

    public void setCheckWithoutAnimation(boolean checked) {
        this.checked = checked;
        applyState(checked);
    }

    /** Shows the heart for the given state (filled when checked, else outline), without the animation view. */
    public void applyState(boolean checked) {
        iconView.setText(getContext().getString(checked ? StringIds.icon_common_fav_active : StringIds.icon_common_fav));
        iconView.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
    }
}
