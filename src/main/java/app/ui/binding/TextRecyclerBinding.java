/*
 * Inflates a page and holds its ConstraintLayout root, a TextView and a RecyclerView. inflate
 * builds the tree detached and adds it to a non-null parent when asked. It then finds the two
 * children with unchecked findViewById.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class TextRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * Holds the view with id bind_member_card, typed as a TextView.
     */
    @NonNull
    public final TextView text;
    @NonNull
    public final RecyclerView list;

    public TextRecyclerBinding(@NonNull ConstraintLayout root,
                               @NonNull TextView text,
                               @NonNull RecyclerView list) {
        this.root = root;
        this.text = text;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Inflates the forgotten-card bind page (fragment_forgotten_member_card_bind): its card list and bind button. */
    @NonNull
    public static TextRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                              @androidx.annotation.Nullable android.view.ViewGroup parent,
                                              boolean attachToParent) {
        // Inflating detached returns the layout's own root rather than the parent, so the cast
        // below applies to the page itself.
        View root = inflater.inflate(app.resource.LayoutIds.fragment_forgotten_member_card_bind, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The cast needs the inflated layout's root to be a ConstraintLayout; any other root type
        // throws ClassCastException.
        return new TextRecyclerBinding((ConstraintLayout) root,
                root.findViewById(app.resource.ViewIds.bind_member_card),
                root.findViewById(app.resource.ViewIds.list));
    }
}
