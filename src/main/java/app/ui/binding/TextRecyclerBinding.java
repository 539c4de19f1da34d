package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root with a TextView and a RecyclerView; getRoot returns that root.
 */
public final class TextRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView text;
    @NonNull
    public final RecyclerView list;

    public TextRecyclerBinding(@NonNull ConstraintLayout root,
                               @NonNull TextView text,
                               @NonNull RecyclerView list) {
        this.root = root;
        this.text = text;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
