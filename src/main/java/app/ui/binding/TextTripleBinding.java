/*
 * Wraps a ConstraintLayout root as a ViewBinding: the constructor stores that root, and getRoot
 * returns it for the caller to attach to a parent or window.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextTripleBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public TextTripleBinding(@NonNull ConstraintLayout rootView,
                             @NonNull TextView firstTextView,
                             @NonNull TextView secondTextView,
                             @NonNull TextView thirdTextView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
