/*
 * Holds a pull-to-refresh list screen's views under a CoordinatorLayout root: the RecyclerView, an
 * empty-state view, a text label, a RelativeLayout container and the SwipeRefreshLayout. There is
 * no bind or inflate here. Whoever constructs it must pass views already found in one inflated
 * layout, in the order the constructor takes them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.views.TorlanixEmptyView;

public final class CoordinatorSwipeBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TorlanixEmptyView emptyView;
    @NonNull
    public final TextView text;
    @NonNull
    public final RelativeLayout container;
    /**
     * SwipeRefreshLayout reports pull-down gestures to its OnRefreshListener. It keeps its spinner
     * showing until setRefreshing(false) is called.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public CoordinatorSwipeBinding(@NonNull CoordinatorLayout root,
                                   @NonNull RecyclerView list,
                                   @NonNull TorlanixEmptyView emptyView,
                                   @NonNull TextView text,
                                   @NonNull RelativeLayout container,
                                   @NonNull SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.list = list;
        this.emptyView = emptyView;
        this.text = text;
        this.container = container;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
