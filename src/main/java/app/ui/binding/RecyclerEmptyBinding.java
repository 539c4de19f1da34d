/*
 * Holds a RelativeLayout root with a RecyclerView and a TorlanixEmptyView as typed references. The
 * constructor stores the views it is given, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.views.TorlanixEmptyView;

public final class RecyclerEmptyBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    /**
     * The list and the empty view are both held, so callers choose which one to show; nothing here
     * switches between them.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TorlanixEmptyView emptyView;

    public RecyclerEmptyBinding(@NonNull RelativeLayout rootView,
                                @NonNull RecyclerView recyclerView,
                                @NonNull TorlanixEmptyView emptyView) {

        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
