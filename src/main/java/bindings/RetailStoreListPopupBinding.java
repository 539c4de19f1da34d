/*
 * Looks up the store list popup's views once, by id, under the given root and keeps them in final
 * fields for the dialog code to fill. The only public way to build it is bind, and getRoot returns
 * that same root. The root is held as a plain View, so no cast is made on it.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/**
 * The view binding of the retail store list popup (layout retail_store_list_bottom_sheet_dialog): the delivery
 * address, the close icon, the store list with its spinner and footer, and the empty state.
 */
public final class RetailStoreListPopupBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final TextView deliveryAddress;
    @NonNull
    public final View closeIcon;
    @NonNull
    public final View contentGroup;
    @NonNull
    public final RecyclerView storeList;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View emptyGroup;
    @NonNull
    public final View retailStoreCloseLayout;

    /**
     * The ids come from app.resources.R.id. The TextView, RecyclerView and ProgressBar fields cast
     * what findViewById returns, so a view of another type under one of those ids throws
     * ClassCastException.
     */
    private RetailStoreListPopupBinding(@NonNull View root) {
        this.root = root;
        this.deliveryAddress = root.findViewById(R.id.delivery_address);
        this.closeIcon = root.findViewById(R.id.close_icon);
        this.contentGroup = root.findViewById(R.id.content_group);
        this.storeList = root.findViewById(R.id.store_list);
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.emptyGroup = root.findViewById(R.id.empty_group);
        this.retailStoreCloseLayout = root.findViewById(R.id.retail_store_close_layout);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RetailStoreListPopupBinding bind(@NonNull View root) {
        return new RetailStoreListPopupBinding(root);
    }
}
