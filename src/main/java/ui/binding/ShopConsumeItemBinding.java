/*
 * View binding holding six views of one layout: a root ConstraintLayout, an inner content
 * ConstraintLayout, two IconTextViews, a divider View and a title TextView.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class ShopConsumeItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final IconTextView iconView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final IconTextView actionIcon;

    /**
     * Arguments are stored in the order given, root first, so callers must pass the views in this
     * order; getRoot returns the first argument, not contentLayout.
     */
    public ShopConsumeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull IconTextView iconView, @NonNull View divider, @NonNull TextView titleView, @NonNull IconTextView actionIcon) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.divider = divider;
        this.titleView = titleView;
        this.actionIcon = actionIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
