/*
 * Holds a FrameLayout root and its one IconTextView as a ViewBinding. The constructor only stores
 * the caller's views, and getRoot returns the root for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class CartViewHolder implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final IconTextView icon;

    public CartViewHolder(@NonNull FrameLayout rootView,
                          @NonNull IconTextView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
