/*
 * Binds a list page under a FrameLayout root: a RecyclerView, an empty-state view and a
 * ProgressBar. inflate builds the view tree detached and adds it to the parent if asked. It then
 * finds the three children with findViewById. Two getters return the list and progress fields
 * under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import com.torlanix.views.TorlanixEmptyView;

public final class FrameRecyclerBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TorlanixEmptyView emptyView;
    @NonNull
    public final ProgressBar progress;

    public FrameRecyclerBinding(@NonNull FrameLayout root,
                                @NonNull RecyclerView list,
                                @NonNull TorlanixEmptyView emptyView,
                                @NonNull ProgressBar progress) {
        this.root = root;
        this.list = list;
        this.emptyView = emptyView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The trace list's page (trace_salepage_list): its list, empty view and progress bar. */
    @NonNull
    public static FrameRecyclerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets it supply layout params without
        // attaching the view. inflate then returns the layout's own root, which the FrameLayout
        // cast needs.
        FrameLayout root = (FrameLayout) inflater.inflate(LayoutIds.trace_salepage_list, parent, false);
        // With attachToParent true but a null parent, the view is not added and no exception is
        // thrown.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // These lookups use plain findViewById with no null check, unlike the bind methods that
        // throw on a missing id.
        return new FrameRecyclerBinding(root, root.findViewById(ViewIds.trace_recyclerview),
                root.findViewById(ViewIds.trace_salepage_empty_view), root.findViewById(ViewIds.trace_salepage_progressbar));
    }

    /** {@link #list} as the trace list names it. */
    @NonNull
    public RecyclerView getTraceRecyclerview() {
        return list;
    }

    /** {@link #progress} as the trace list names it. */
    @NonNull
    public ProgressBar getTraceSalepageProgressbar() {
        return progress;
    }

}
