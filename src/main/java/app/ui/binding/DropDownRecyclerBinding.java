/*
 * Holds a service drop-down, an image and a RecyclerView under a ConstraintLayout root. The caller
 * supplies all four views through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.px.service.ServiceDropDownView;

public final class DropDownRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ServiceDropDownView dropDown;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RecyclerView list;

    public DropDownRecyclerBinding(@NonNull ConstraintLayout root,
                                   @NonNull ServiceDropDownView dropDown,
                                   @NonNull ImageView image,
                                   @NonNull RecyclerView list) {
        this.root = root;
        this.dropDown = dropDown;
        this.image = image;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
