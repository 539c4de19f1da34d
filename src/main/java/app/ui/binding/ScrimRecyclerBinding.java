/*
 * Holds a ScrimView and a RecyclerView under a root typed as plain View. Any view class can
 * therefore serve as the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.ScrimView;

public final class ScrimRecyclerBinding implements ViewBinding {

    /**
     * Typed View rather than a layout class, so no cast is needed. Callers get no layout-specific
     * methods without casting it themselves.
     */
    @NonNull
    public final View root;

    @NonNull
    public final ScrimView scrim;
    @NonNull
    public final RecyclerView list;

    public ScrimRecyclerBinding(@NonNull View root,
                                @NonNull ScrimView scrim,
                                @NonNull RecyclerView list) {
        this.root = root;
        this.scrim = scrim;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
