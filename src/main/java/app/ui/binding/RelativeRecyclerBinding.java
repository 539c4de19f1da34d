/*
 * Holds a RelativeLayout root and its RecyclerView as typed, non-null references. The constructor
 * stores the caller's views, and getRoot returns the root for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RelativeRecyclerBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Only the view is held; its adapter and layout manager are not set here.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public RelativeRecyclerBinding(@NonNull RelativeLayout rootView,
                                   @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
