/*
 * Wraps a root ConstraintLayout and the one TextView inside it, both passed in by the creator;
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textView;


    /**
     * No lookup here: the caller must already hold both views.
     */
    public SingleTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
