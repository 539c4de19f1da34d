/*
 * Holds a ConstraintLayout root with an icon, a text and a RecyclerView as typed references. The
 * constructor stores the caller's views, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class IconRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IconTextView icon;

    @NonNull
    public final TextView text;

    /**
     * Only the view is held; its adapter and layout manager are left for the caller to set.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public IconRecyclerBinding(@NonNull ConstraintLayout rootView,
                               @NonNull IconTextView icon,
                               @NonNull TextView text,
                               @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
