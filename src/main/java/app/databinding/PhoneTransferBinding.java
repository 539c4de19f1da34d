/*
 * Holds final references to the views of one form. There are phone, code and name rows, each with
 * a label, an input and a ConstraintLayout Group, plus a help icon, a divider and a submit label
 * and button. The constructor sets every reference once and never looks anything up itself.
 * getRoot meets the ViewBinding contract by returning the root layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class PhoneTransferBinding implements ViewBinding {
    /**
     * Top-level layout; getRoot returns it unchanged.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final EditText phoneEditText;

    /**
     * Changing a Group's visibility changes all of the views it references together.
     */
    @NonNull
    public final Group phoneGroup;

    @NonNull
    public final TextView phoneLabel;

    /**
     * Custom icon text view from the app's base views package.
     */
    @NonNull
    public final IconTextView phoneHelp;

    @NonNull
    public final TextView codeLabel;

    @NonNull
    public final EditText codeEditText;

    /**
     * Group for the code row; the same visibility rule applies.
     */
    @NonNull
    public final Group codeGroup;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final EditText nameEditText;

    /**
     * Group for the name row; the same visibility rule applies.
     */
    @NonNull
    public final Group nameGroup;

    @NonNull
    public final TextView submitLabel;

    @NonNull
    public final Button submitButton;

    /**
     * Stores each argument as given, with no lookup or validation. Callers pass non-null views
     * taken from the same inflated layout.
     */
    public PhoneTransferBinding(
            @NonNull ConstraintLayout root,
            @NonNull View divider,
            @NonNull EditText phoneEditText,
            @NonNull Group phoneGroup,
            @NonNull TextView phoneLabel,
            @NonNull IconTextView phoneHelp,
            @NonNull TextView codeLabel,
            @NonNull EditText codeEditText,
            @NonNull Group codeGroup,
            @NonNull TextView nameLabel,
            @NonNull EditText nameEditText,
            @NonNull Group nameGroup,
            @NonNull TextView submitLabel,
            @NonNull Button submitButton) {
        this.root = root;
        this.divider = divider;
        this.phoneEditText = phoneEditText;
        this.phoneGroup = phoneGroup;
        this.phoneLabel = phoneLabel;
        this.phoneHelp = phoneHelp;
        this.codeLabel = codeLabel;
        this.codeEditText = codeEditText;
        this.codeGroup = codeGroup;
        this.nameLabel = nameLabel;
        this.nameEditText = nameEditText;
        this.nameGroup = nameGroup;
        this.submitLabel = submitLabel;
        this.submitButton = submitButton;
    }

    /**
     * This is the view a host attaches or inflates into when using the binding.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
