/*
 * Holds a ConstraintLayout root with two texts. bind builds the binding from an already-inflated
 * view by finding the platform IDs android.R.id.text1 and text2.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MemberCustomInfoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public MemberCustomInfoBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull TextView firstText,
                                   @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
    /** Binds member_custom_info_view: the column's name (text1) and value (text2). */
    @NonNull
    public static MemberCustomInfoBinding bind(@NonNull View view) {
        // findViewById gives null when a view is missing and nothing checks it, so the field then
        // holds null. A root that is not a ConstraintLayout throws ClassCastException.
        return new MemberCustomInfoBinding((ConstraintLayout) view,
                view.findViewById(android.R.id.text1),
                view.findViewById(android.R.id.text2));
    }
}
