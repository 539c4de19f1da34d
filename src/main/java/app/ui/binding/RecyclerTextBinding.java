/*
 * Holds a RecyclerView with a TextView above it inside a root ConstraintLayout. The creator passes
 * each view to the constructor, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerTextBinding implements ViewBinding {


    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textView;

    /**
     * The adapter and layout manager must be attached by the code that uses this binding.
     */
    @NonNull
    public final RecyclerView recyclerView;


    public RecyclerTextBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView textView,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
