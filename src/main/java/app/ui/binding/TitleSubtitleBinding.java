/*
 * Holds a popup's root ConstraintLayout with two TextViews, the title and the subtitle. inflate
 * builds the layout, attaches it to a parent when asked, and collects both texts; getRoot returns
 * the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.resource.LayoutIds;
import app.resources.R;

public final class TitleSubtitleBinding implements ViewBinding {


    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;


    public TitleSubtitleBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView title,
            @NonNull TextView subtitle) {
        this.rootLayout = rootLayout;
        this.titleView = title;
        this.subtitleView = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /** The verify-code-expired popup's layout: title = the resend button, subtitle = the close button. */
    @NonNull
    public static TitleSubtitleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the parent, if any, supplies layout params while
        // the returned view stays the popup's own root, not the parent.
        View root = inflater.inflate(LayoutIds.verify_code_expired_popup, parent, false);
        // Added by hand only when attachment was asked for and a parent exists; with a null parent
        // the popup stays detached whatever attachToParent says.
        if (attachToParent && parent != null) parent.addView(root);
        // The root must be a ConstraintLayout, and the two texts are taken from findViewById
        // without a null check.
        return new TitleSubtitleBinding((ConstraintLayout) root, root.findViewById(R.id.title), root.findViewById(R.id.subtitle));
    }
}
