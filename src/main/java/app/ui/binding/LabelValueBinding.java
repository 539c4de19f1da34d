/*
 * Holds a ConstraintLayout root with a label text and a value text as typed, non-null references.
 * The constructor stores the caller's views, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LabelValueBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    /**
     * Takes views already found by the caller; nothing is looked up or checked here.
     */
    public LabelValueBinding(@NonNull ConstraintLayout rootView,
                             @NonNull TextView labelText,
                             @NonNull TextView valueText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
