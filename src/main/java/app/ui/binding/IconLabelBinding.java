package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

/**
 * Only the root is stored. The label, icon and text arguments are taken but discarded, so they
 * must be looked up from the root if needed.
 */
public final class IconLabelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public IconLabelBinding(@NonNull ConstraintLayout root,
                            @NonNull TextView label,
                            @NonNull IconTextView icon,
                            @NonNull TextView text) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
