/*
 * Wraps a ConstraintLayout root as a ViewBinding: the constructor stores that root, and getRoot
 * returns it for the caller to attach to a parent or window.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapedImageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public ShapedImageBinding(@NonNull ConstraintLayout rootView,
                              @NonNull View separator,
                              @NonNull ShapeableImageView image) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
