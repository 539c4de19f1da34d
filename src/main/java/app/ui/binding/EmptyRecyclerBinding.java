/*
 * Holds a RecyclerView together with an empty-state view and a ProgressBar under a
 * ConstraintLayout root. It is built only through its constructor, which stores the four views
 * without checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.views.TorlanixEmptyView;

public final class EmptyRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TorlanixEmptyView emptyView;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ProgressBar progress;

    /**
     * The order is empty view, list, progress. FrameRecyclerBinding instead takes the list before
     * the empty view.
     */
    public EmptyRecyclerBinding(@NonNull ConstraintLayout root,
                                @NonNull TorlanixEmptyView emptyView,
                                @NonNull RecyclerView list,
                                @NonNull ProgressBar progress) {
        this.root = root;
        this.emptyView = emptyView;
        this.list = list;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
