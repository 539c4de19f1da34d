/*
 * Inflates a page and holds its ConstraintLayout root, a title, a LinearLayout content area and a
 * footer TextView. inflate builds the tree detached and attaches it to a non-null parent when
 * asked. It then finds the three children by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextLinearBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout content;
    /**
     * Filled in inflate from the view with id send_verify_code.
     */
    @NonNull
    public final TextView footer;

    public TextLinearBinding(@NonNull ConstraintLayout root,
                             @NonNull TextView title,
                             @NonNull LinearLayout content,
                             @NonNull TextView footer) {
        this.root = root;
        this.title = title;
        this.content = content;
        this.footer = footer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Inflates the forget-card page (fragment_forget_member_card): its title, column list and send-code button. */
    @NonNull
    public static TextLinearBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                            @androidx.annotation.Nullable android.view.ViewGroup parent,
                                            boolean attachToParent) {
        // Inflating detached returns the layout's own root, which the cast below needs. With
        // attachToRoot true, inflate would return the parent instead.
        View root = inflater.inflate(app.resource.LayoutIds.fragment_forget_member_card, parent, false);
        // A null parent with attachToParent true is skipped rather than throwing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The content id comes from app.resources.R, while the other two come from ViewIds. All
        // three lookups are unchecked, so a missing id leaves that field null.
        return new TextLinearBinding((ConstraintLayout) root,
                root.findViewById(app.resource.ViewIds.title),
                root.findViewById(app.resources.R.id.content),
                root.findViewById(app.resource.ViewIds.send_verify_code));
    }
}
