/*
 * Binds a screen that lists rows in a LinearLayout next to a ProgressBar, all under a LinearLayout
 * root. bind checks the two child views one after the other and builds the binding only once both
 * are found; getRoot returns the root it was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resource.ViewIds;

public final class LoadingListBinding implements ViewBinding {


    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;


    public LoadingListBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
    }

    /**
     * Binds an inflated product_deliverypayment_dialog: its root LinearLayout, the rows' layout
     * (layout_product_delivery_payment_delivery_linearlayout) and the spinner (progress_bar); a missing
     * view throws a NullPointerException naming its id.
     */
    @NonNull
    public static LoadingListBinding bind(@NonNull View rootView) {
        // View.findViewById searches the root and all of its descendants, so the rows' layout may
        // sit at any depth.
        LinearLayout content = rootView.findViewById(ViewIds.layout_product_delivery_payment_delivery_linearlayout);
        if (content == null) {
            // getResourceName returns the full package:type/entry name, so the message shows which
            // layout id was looked for.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.layout_product_delivery_payment_delivery_linearlayout));
        }
        // Checked only after the rows' layout was found, so when both views are missing the
        // message names the rows' layout.
        ProgressBar progress = rootView.findViewById(ViewIds.progress_bar);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.progress_bar));
        }
        // The root must itself be a LinearLayout, or this cast throws ClassCastException.
        return new LoadingListBinding((LinearLayout) rootView, content, progress);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
