/*
 * Holds typed references to a ConstraintLayout with an icon and three constraint Groups. The first
 * two groups each come with a label text and a value text; the third has no texts kept here. The
 * views are handed in by the caller and only stored, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class GroupedInfoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IconTextView icon;

    /**
     * A Group sets visibility on all the views it references at once, so a single call on
     * groupOne, groupTwo or groupThree shows or hides everything that group lists.
     */
    @NonNull
    public final Group groupOne;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView valueOne;

    @NonNull
    public final Group groupTwo;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final Group groupThree;

    public GroupedInfoBinding(@NonNull ConstraintLayout rootView,
                              @NonNull IconTextView icon,
                              @NonNull Group groupOne,
                              @NonNull TextView labelOne,
                              @NonNull TextView valueOne,
                              @NonNull Group groupTwo,
                              @NonNull TextView labelTwo,
                              @NonNull TextView valueTwo,
                              @NonNull Group groupThree) {
        this.rootView = rootView;
        this.icon = icon;
        this.groupOne = groupOne;
        this.labelOne = labelOne;
        this.valueOne = valueOne;
        this.groupTwo = groupTwo;
        this.labelTwo = labelTwo;
        this.valueTwo = valueTwo;
        this.groupThree = groupThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
