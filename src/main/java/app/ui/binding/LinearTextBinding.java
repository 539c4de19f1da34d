/*
 * Holds a ConstraintLayout root with a LinearLayout content area and a title TextView. The caller
 * passes all three to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout content;
    @NonNull
    public final TextView title;

    /**
     * The order is root, content, title. TextLinearBinding takes the same two kinds of view the
     * other way round, title before the LinearLayout.
     */
    public LinearTextBinding(@NonNull ConstraintLayout root,
                             @NonNull LinearLayout content,
                             @NonNull TextView title) {
        this.root = root;
        this.content = content;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
