/*
 * Holds a ConstraintLayout root and the GridLayout inside it. bind casts the given view to the
 * root type and finds the grid by id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;

public final class GridBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final GridLayout grid;

    public GridBinding(@NonNull ConstraintLayout root,
                       @NonNull GridLayout grid) {
        this.root = root;
        this.grid = grid;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Binds brivanor_dashboard_item: its ConstraintLayout root and the grid the entries go in. */
    @NonNull
    public static GridBinding bind(@NonNull View rootView) {
        // findViewById returns null for an absent id, and bind passes that through without a
        // check. A root that is not a ConstraintLayout throws ClassCastException.
        return new GridBinding((ConstraintLayout) rootView, rootView.findViewById(app.resources.R.id.grid));
    }

}
