/*
 * Wraps an inflated member_zone_photo_edit_popup. inflate creates the layout with no parent, looks
 * up the camera, gallery and delete texts under its root, and passes all four views to the
 * constructor; getRoot returns that root row.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The member photo's popup (member_zone_photo_edit_popup): take a photo, pick one from the gallery, delete it. */
public final class PhotoEditPopupBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView camera;

    @NonNull
    public final TextView gallery;

    @NonNull
    public final TextView delete;

    public PhotoEditPopupBinding(@NonNull LinearLayout root, @NonNull TextView camera,
                                 @NonNull TextView gallery, @NonNull TextView delete) {
        this.root = root;
        this.camera = camera;
        this.gallery = gallery;
        this.delete = delete;
    }

    @NonNull
    public static PhotoEditPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the layout's root are not applied, and the
        // view is returned unattached for the caller to place.
        View view = inflater.inflate(app.resources.R.layout.member_zone_photo_edit_popup, null, false);
        // The cast requires the layout's root to be a LinearLayout; any other root throws
        // ClassCastException.
        return new PhotoEditPopupBinding((LinearLayout) view, view.findViewById(app.resources.R.id.camera),
                view.findViewById(app.resources.R.id.gallery), view.findViewById(app.resources.R.id.delete));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
