/*
 * View binding for a layout whose root is a ConstraintLayout holding one TextView; getRoot returns
 * that root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textView;

    /**
     * Callers pass the TextView first and the root second, the reverse of the field order.
     */
    public ConstraintTextBinding(@NonNull TextView textView, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
