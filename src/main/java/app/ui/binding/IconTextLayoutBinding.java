/*
 * Builds one progress-step row from scratch: inflate inflates the row layout without a parent,
 * then collects its arrow, status, message and time views into a new binding. getRoot hands the
 * row back so the caller can add it to whatever container lists the steps.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.torlanix.base.views.custom.IconTextView;

/**
 * Binding of layout trades_order_progress_item, one step row of the order reminder's progress:
 * the down arrow to the next step, the step's time, status and message.
 */
public final class IconTextLayoutBinding implements ViewBinding {


    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final IconTextView arrow;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView time;


    /**
     * Arguments map by position: icon becomes arrow, label becomes status, subText becomes message
     * and tagText becomes time, so callers must pass them in that order.
     */
    public IconTextLayoutBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull IconTextView icon,
            @NonNull TextView label,
            @NonNull TextView subText,
            @NonNull TextView tagText) {
        this.rootLayout = rootLayout;
        this.arrow = icon;
        this.status = label;
        this.message = subText;
        this.time = tagText;
    }

    @NonNull
    public static IconTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the row is returned detached and without
        // parent-derived layout params; the caller must add it to a container itself.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(LayoutIds.trades_order_progress_item, null, false);
        // The four children are found with plain findViewById under the new root, and each result
        // goes straight into the constructor.
        return new IconTextLayoutBinding(root, root.findViewById(ViewIds.arrow), root.findViewById(ViewIds.status),
                root.findViewById(ViewIds.message), root.findViewById(ViewIds.time));
    }


    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
