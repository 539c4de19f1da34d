/*
 * Holds a list screen's views under a ConstraintLayout root: a RecyclerView, an empty-state view,
 * a ProgressBar, a message TextView and a RecyclerViewDragOverlay. It is built only through the
 * constructor, and nothing here looks views up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.px.telremex.RecyclerViewDragOverlay;
import com.torlanix.views.TorlanixEmptyView;

public final class RecyclerDragBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TorlanixEmptyView emptyView;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView message;
    @NonNull
    public final RecyclerViewDragOverlay dragOverlay;

    /**
     * The six views are stored exactly as passed, with no checks. Here the RecyclerView field is
     * named recyclerView rather than list, unlike the sibling bindings.
     */
    public RecyclerDragBinding(@NonNull ConstraintLayout root,
                               @NonNull RecyclerView recyclerView,
                               @NonNull TorlanixEmptyView emptyView,
                               @NonNull ProgressBar progress,
                               @NonNull TextView message,
                               @NonNull RecyclerViewDragOverlay dragOverlay) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.progress = progress;
        this.message = message;
        this.dragOverlay = dragOverlay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
