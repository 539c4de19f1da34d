/*
 * Holds a ConstraintLayout root, a separator view and a MemberCardView as typed references. The
 * constructor stores the views it is given, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.ui.MemberCardView;

public final class MemberCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so only View methods such as setVisibility apply without a cast.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final MemberCardView memberCard;

    public MemberCardBinding(@NonNull ConstraintLayout rootView,
                             @NonNull View separator,
                             @NonNull MemberCardView memberCard) {
        this.rootView = rootView;
        this.separator = separator;
        this.memberCard = memberCard;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
