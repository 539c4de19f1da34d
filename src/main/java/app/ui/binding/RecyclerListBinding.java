/*
 * Holds a list screen's views, an IconTextView and a TextView above a RecyclerView inside a root
 * ConstraintLayout. It has no lookup of its own: the creator passes every view to the constructor,
 * and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class RecyclerListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final IconTextView iconTextView;

    @NonNull
    public final TextView textView;

    /**
     * No adapter or layout manager is set here; the list shows no items until its user attaches
     * both.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerListBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull IconTextView iconTextView,
            @NonNull TextView textView,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.iconTextView = iconTextView;
        this.textView = textView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
