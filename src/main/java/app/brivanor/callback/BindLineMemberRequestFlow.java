/*
 * Inflates one row layout and wraps it: inflate builds the view, optionally adds it to the parent,
 * then the private constructor looks up the three text views by id once, so callers read the
 * fields instead of searching the row again.
 */
package app.brivanor.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resources.R;

/**
 * The view binding of one row of the retail store list popup (layout retail_store_list_popup_item): the store's name,
 * its distance and the mark of the member's current store.
 */
public final class BindLineMemberRequestFlow implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView storeNameText;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final TextView currentStoreTitle;

    private BindLineMemberRequestFlow(@NonNull LinearLayout root) {
        this.root = root;
        this.storeNameText = root.findViewById(R.id.store_name_text);
        this.distanceText = root.findViewById(R.id.distance_text);
        this.currentStoreTitle = root.findViewById(R.id.current_store_title);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static BindLineMemberRequestFlow inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so the returned view is the row's own root, which the
        // LinearLayout cast below needs; attaching is done separately.
        View view = inflater.inflate(LayoutIds.retail_store_list_popup_item, parent, false);
        // When attachToParent is true, parent must be non-null, or addView fails.
        if (attachToParent) {
            parent.addView(view);
        }
        return new BindLineMemberRequestFlow((LinearLayout) view);
    }
}
