/*
 * Inflates a layout and holds its ConstraintLayout root, a Group, an inner ConstraintLayout
 * container and a TextView. inflate builds the tree without attaching it and adds it to parent
 * when attachToParent is set. It then finds the three children by id without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class GroupContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * A ConstraintLayout Group sets the visibility of the views it references; it does not contain
     * them.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView text;

    public GroupContainerBinding(@NonNull ConstraintLayout root,
                                 @NonNull Group group,
                                 @NonNull ConstraintLayout container,
                                 @NonNull TextView text) {
        this.root = root;
        this.group = group;
        this.container = container;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The shopping-price hint's layout (price, "check cart" group, quick-checkout container), added to [parent] when asked. */
    @NonNull
    public static GroupContainerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Because attachToRoot is false, inflate
        // returns the inflated root rather than the parent, so the ConstraintLayout cast applies
        // to the layout itself.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(app.resources.R.layout.shopping_price_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GroupContainerBinding(root, root.findViewById(app.resources.R.id.group),
                root.findViewById(app.resources.R.id.container), root.findViewById(app.resources.R.id.text));
    }

}
