/*
 * Holds a ConstraintLayout root and the service drop-down view inside it, both passed to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.px.service.ServiceDropDownView;

public final class ServiceDropDownBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ServiceDropDownView dropDown;

    /**
     * Stores both references without checking them for null.
     */
    public ServiceDropDownBinding(@NonNull ConstraintLayout root,
                                  @NonNull ServiceDropDownView dropDown) {
        this.root = root;
        this.dropDown = dropDown;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
