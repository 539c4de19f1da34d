/*
 * Holds a pull-to-refresh list under a RelativeLayout root: a message TextView, the RecyclerView,
 * its SwipeRefreshLayout and a second RelativeLayout container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class SwipeRecyclerBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView message;
    @NonNull
    public final RecyclerView list;
    /**
     * SwipeRefreshLayout calls its OnRefreshListener on a pull-down. It keeps its spinner until
     * setRefreshing(false) is called.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Same type as root, so swapping the constructor's first and last arguments still compiles.
     */
    @NonNull
    public final RelativeLayout container;

    public SwipeRecyclerBinding(@NonNull RelativeLayout root,
                                @NonNull TextView message,
                                @NonNull RecyclerView list,
                                @NonNull SwipeRefreshLayout swipeRefresh,
                                @NonNull RelativeLayout container) {
        this.root = root;
        this.message = message;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
