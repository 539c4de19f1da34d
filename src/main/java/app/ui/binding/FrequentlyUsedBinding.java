/*
 * Inflates and binds a sidebar page whose ConstraintLayout root holds a service drop-down, a
 * ComposeView, a frequently-used row and a ProgressBar. inflate creates the tree detached and
 * attaches it on request. It then looks up the four children in nested checks. The first missing
 * child stops the chain, and its id is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.torlanix.px.service.ServiceDropDownView;
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView;

public final class FrequentlyUsedBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ServiceDropDownView dropDown;
    @NonNull
    public final ComposeView compose;
    @NonNull
    public final FrequentlyUsedView frequentlyUsed;
    @NonNull
    public final ProgressBar progress;

    public FrequentlyUsedBinding(@NonNull ConstraintLayout root,
                                 @NonNull ServiceDropDownView dropDown,
                                 @NonNull ComposeView compose,
                                 @NonNull FrequentlyUsedView frequentlyUsed,
                                 @NonNull ProgressBar progress) {
        this.root = root;
        this.dropDown = dropDown;
        this.compose = compose;
        this.frequentlyUsed = frequentlyUsed;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the multi-layer sidebar page (sidebar_multi_layer: its toolbar, the service drop-down, the
     * frequently-used row, the two-pane compose view and a progress bar) and binds its views; a missing one
     * throws with its resource name.
     */
    @NonNull
    public static FrequentlyUsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout params while the next lines decide
        // separately whether to add the view. It also makes inflate return the page root rather
        // than the parent.
        View root = inflater.inflate(LayoutIds.sidebar_multi_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is reassigned before each lookup, so after a failed check the throw below reports
        // exactly that id. For example, if the drop-down and compose view exist but the
        // frequently-used row does not, the message names sidebar_frequently_used_item.
        int id = ViewIds.service_drop_down_view;
        ServiceDropDownView dropDown = ViewBindings.findChildViewById(root, id);
        if (dropDown != null) {
            id = ViewIds.sidebar_compose_view;
            ComposeView compose = ViewBindings.findChildViewById(root, id);
            if (compose != null) {
                id = ViewIds.sidebar_frequently_used_item;
                FrequentlyUsedView frequentlyUsed = ViewBindings.findChildViewById(root, id);
                if (frequentlyUsed != null) {
                    id = ViewIds.progress_bar;
                    ProgressBar progress = ViewBindings.findChildViewById(root, id);
                    if (progress != null) {
                        // The root is cast only after all four views are found. A root of another
                        // type therefore shows up as a ClassCastException, not as a missing-view
                        // error.
                        return new FrequentlyUsedBinding((ConstraintLayout) root, dropDown, compose, frequentlyUsed, progress);
                    }
                }
            }
        }
        // getResourceName turns the int id into the package:type/name form used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

}
