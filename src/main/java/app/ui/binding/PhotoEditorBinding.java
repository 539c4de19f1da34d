/*
 * Holds a ConstraintLayout root with an action icon, a title, a PhotoEditorOverlay, a photo
 * ImageView and a caption as typed references. The constructor stores the views it is given
 * without looking anything up, and getRoot returns the root for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;
import com.torlanix.brivanor.v3.photoedit.PhotoEditorOverlay;

public final class PhotoEditorBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IconTextView actionIcon;

    @NonNull
    public final TextView title;

    /**
     * Typed as PhotoEditorOverlay, so its own methods can be called without a cast.
     */
    @NonNull
    public final PhotoEditorOverlay overlay;

    @NonNull
    public final ImageView photo;

    @NonNull
    public final TextView caption;

    public PhotoEditorBinding(@NonNull ConstraintLayout rootView,
                              @NonNull IconTextView actionIcon,
                              @NonNull TextView title,
                              @NonNull PhotoEditorOverlay overlay,
                              @NonNull ImageView photo,
                              @NonNull TextView caption) {
        this.rootView = rootView;
        this.actionIcon = actionIcon;
        this.title = title;
        this.overlay = overlay;
        this.photo = photo;
        this.caption = caption;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
