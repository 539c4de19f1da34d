/*
 * Holds an ImageView and a TextView under a ConstraintLayout root, filled only through its
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView text;

    /**
     * Unlike the other bindings, the root comes last in the argument list, after the image and the
     * text.
     */
    public ImageTextBinding(@NonNull ImageView image,
                            @NonNull TextView text,
                            @NonNull ConstraintLayout root) {
        this.root = root;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
