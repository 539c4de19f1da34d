package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.views.TorlanixEmptyView;

/**
 * Holds a FrameLayout root with a RecyclerView, an empty view and a ProgressBar. The binding only
 * keeps these references and does not decide which one is shown.
 */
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

}
