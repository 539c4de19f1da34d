/*
 * Product dialog that carries the listener for the activity a user picks; the constructor only
 * passes the host activity to BaseProductDialog.
 */
package product.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.product.BaseProductDialog;

public final class ApplicableActivityDialog extends BaseProductDialog {

    /**
     * The constructor does not set this; callers assign it before clicks arrive.
     */
    @NonNull
    public ProductActivityListView.OnActivityClickListener listener;

    public ApplicableActivityDialog(FragmentActivity activity) {
        super(activity);
    }
}
