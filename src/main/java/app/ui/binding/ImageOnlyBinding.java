/*
 * Wraps a ConstraintLayout root as a ViewBinding: the constructor stores the root, and getRoot
 * returns it for the caller to attach or show.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageOnlyBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public ImageOnlyBinding(@NonNull ConstraintLayout rootView,
                            @NonNull View separator,
                            @NonNull ImageView image) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
