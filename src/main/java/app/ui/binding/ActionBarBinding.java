/*
 * Holds typed references to the views of the actionbar_retail_store_service_type layout. inflate
 * inflates it without a parent, then looks up the logo, title and triangle_down children in that
 * order. The first missing child stops the lookup, and its resource name goes into the
 * NullPointerException thrown.
 */
package app.ui.binding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.base.views.custom.IconTextView;

public final class ActionBarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final IconTextView triangleIcon;

    public ActionBarBinding(@NonNull ConstraintLayout rootView,
                            @NonNull ImageView logoImage,
                            @NonNull TextView titleText,
                            @NonNull IconTextView triangleIcon) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.triangleIcon = triangleIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {

        // With no parent and attachToRoot false, the caller must add getRoot() to a hierarchy
        // itself, and the root's layout_ attributes are not applied.
        View root = inflater.inflate(LayoutIds.actionbar_retail_store_service_type, null, false);

        // id always holds the last ID looked up, so when control reaches the throw it is the
        // missing view's ID.
        int id;

        id = ViewIds.logo;
        ImageView logoImage = ViewBindings.findChildViewById(root, id);

        if (logoImage != null) {

            id = ViewIds.title;
            TextView titleText = ViewBindings.findChildViewById(root, id);

            if (titleText != null) {

                id = ViewIds.triangle_down;
                IconTextView triangleIcon = ViewBindings.findChildViewById(root, id);

                if (triangleIcon != null) {
                    // The root is cast to ConstraintLayout; any other root type throws
                    // ClassCastException.
                    return new ActionBarBinding((ConstraintLayout) root, logoImage, titleText, triangleIcon);
                }
            }
        }

        String msg = root.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }

}
