/*
 * Holds the views of an action grid with six slots, each an IconTextView inside its own
 * ConstraintLayout, plus a ConstraintLayout Group and a TextView, so code that fills the grid can
 * reach each slot by field. Nothing is looked up here: whoever creates the binding passes every
 * view to the constructor, and getRoot returns the root view it was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class ItemActionGridBinding implements ViewBinding {

    /**
     * Typed as a plain View rather than a layout, so getRoot returns it unchanged.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final IconTextView firstIcon;
    @NonNull
    public final ConstraintLayout firstContainer;

    @NonNull
    public final IconTextView secondIcon;
    @NonNull
    public final ConstraintLayout secondContainer;

    @NonNull
    public final IconTextView thirdIcon;
    @NonNull
    public final ConstraintLayout thirdContainer;

    /**
     * A ConstraintLayout Group applies visibility changes to all views it references at once, so
     * toggling it shows or hides several slots together.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final IconTextView fourthIcon;
    @NonNull
    public final ConstraintLayout fourthContainer;

    @NonNull
    public final IconTextView fifthIcon;
    @NonNull
    public final ConstraintLayout fifthContainer;

    /**
     * Filled from the constructor's subtitle argument.
     */
    @NonNull
    public final TextView label;

    @NonNull
    public final IconTextView sixthIcon;
    @NonNull
    public final ConstraintLayout sixthContainer;


    /**
     * Arguments arrive as icon and container pairs in slot order, with the Group after the third
     * pair and the TextView after the fifth; since many share a type, a swapped pair still
     * compiles but binds the wrong slot.
     */
    public ItemActionGridBinding(@NonNull View rootView,
            @NonNull IconTextView firstIcon,
            @NonNull ConstraintLayout firstLayout,
            @NonNull IconTextView secondIcon,
            @NonNull ConstraintLayout secondLayout,
            @NonNull IconTextView thirdIcon,
            @NonNull ConstraintLayout thirdLayout,
            @NonNull Group group,
            @NonNull IconTextView fourthIcon,
            @NonNull ConstraintLayout fourthLayout,
            @NonNull IconTextView fifthIcon,
            @NonNull ConstraintLayout fifthLayout,
            @NonNull TextView subtitle,
            @NonNull IconTextView sixthIcon,
            @NonNull ConstraintLayout sixthLayout,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.firstContainer = firstLayout;
        this.secondIcon = secondIcon;
        this.secondContainer = secondLayout;
        this.thirdIcon = thirdIcon;
        this.thirdContainer = thirdLayout;
        this.group = group;
        this.fourthIcon = fourthIcon;
        this.fourthContainer = fourthLayout;
        this.fifthIcon = fifthIcon;
        this.fifthContainer = fifthLayout;
        this.label = subtitle;
        this.sixthIcon = sixthIcon;
        this.sixthContainer = sixthLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
