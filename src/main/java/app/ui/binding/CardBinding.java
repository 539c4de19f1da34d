/*
 * Holds the views of a card row, which are a code label, an image, a title and a radio icon, under
 * its ConstraintLayout root. The static bind looks up each child by id in a fixed order. It builds
 * the holder only if every lookup returns a view. The first id that is missing is turned into its
 * resource name and thrown in a NullPointerException.
 */
package app.ui.binding;

import app.resource.ViewIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.base.views.custom.IconTextView;

public final class CardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView code;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final IconTextView radio;

    public CardBinding(@NonNull ConstraintLayout root,
                       @NonNull TextView code,
                       @NonNull ImageView image,
                       @NonNull TextView title,
                       @NonNull IconTextView radio) {
        this.root = root;
        this.code = code;
        this.image = image;
        this.title = title;
        this.radio = radio;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CardBinding bind(@NonNull View rootView) {
        // id is set before each lookup. When a lookup returns null, break leaves the labelled
        // block with that id still set, so the code after the block can name it. For example, if
        // card_code and card_img are found but card_img_container is not, the message names
        // card_img_container.
        int id;
        missingId: {
            id = ViewIds.card_code;
            TextView code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }
            id = ViewIds.card_img;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = ViewIds.card_img_container;
            // The image container must exist but is not stored. Its lookup only checks that the
            // layout still has it.
            CardView _card_img_container = ViewBindings.findChildViewById(rootView, id);
            if (_card_img_container == null) {
                break missingId;
            }
            id = ViewIds.card_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = ViewIds.radio_btn;
            IconTextView radio = ViewBindings.findChildViewById(rootView, id);
            if (radio == null) {
                break missingId;
            }

            // The cast expects the view passed in to be the ConstraintLayout itself; any other
            // root type throws ClassCastException here.
            return new CardBinding((ConstraintLayout) rootView, code, image, title, radio);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
