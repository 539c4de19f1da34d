/*
 * Holds the views of one entry under a ConstraintLayout root. bind casts the given view and finds
 * the badge, icon and title by id in one constructor call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

/**
 * A dashboard entry (brivanor_dashboard_item_entry): its root, the new-info badge, the icon glyph
 * and the title.
 */
public final class IconLabelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView badge;

    @NonNull
    public final IconTextView icon;

    @NonNull
    public final TextView title;

    /**
     * Takes the root first, then badge, icon and title. bind passes its lookups in that same
     * order.
     */
    public IconLabelBinding(@NonNull ConstraintLayout root,
                            @NonNull TextView badge,
                            @NonNull IconTextView icon,
                            @NonNull TextView title) {
        this.root = root;
        this.badge = badge;
        this.icon = icon;
        this.title = title;
    }

    /** Binds brivanor_dashboard_item_entry's views. */
    @NonNull
    public static IconLabelBinding bind(@NonNull View rootView) {
        // findViewById returns null for an absent id, and nothing here checks it. A layout missing
        // one of the three ids yields a binding with a null field. A root of another type throws
        // ClassCastException.
        return new IconLabelBinding((ConstraintLayout) rootView,
                rootView.findViewById(app.resources.R.id.badge),
                rootView.findViewById(app.resources.R.id.icon),
                rootView.findViewById(app.resources.R.id.title));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
