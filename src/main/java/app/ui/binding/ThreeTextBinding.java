/*
 * Holds three TextViews and a divider View under a ConstraintLayout root, all passed in through
 * the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreeTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView title;
    /**
     * Typed as plain View, so any view class can serve as the divider.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView note;

    /**
     * Three TextView arguments, with the divider second. Their order alone decides which one
     * becomes the title, the subtitle or the note.
     */
    public ThreeTextBinding(@NonNull ConstraintLayout root,
                            @NonNull TextView title,
                            @NonNull View divider,
                            @NonNull TextView subtitle,
                            @NonNull TextView note) {
        this.root = root;
        this.title = title;
        this.divider = divider;
        this.subtitle = subtitle;
        this.note = note;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
