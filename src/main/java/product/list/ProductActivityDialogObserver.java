/*
 * On an item event, replaces whatever dialog the fragment holds as its cart summary with a new
 * ApplicableActivityDialog listing the fragment's applicable activities. The content is a
 * ProductActivityListView inflated from a layout, whose RecyclerView gets a divider, a linear
 * layout manager and a MultiTypeAdapter. The fragment supplies the data and also listens to the
 * dialog. The new dialog is stored back in the fragment before it is shown.
 */
package product.list;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.ItemListener;
import app.adapter.MultiTypeAdapter;
import app.product.ProductPlaceholderItem;
import app.widget.DimenUtils;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import product.activity.ActivityDialogClickListener;
import product.activity.ApplicableActivityDialog;
import product.activity.ApplicableActivityViewHolder;
import product.activity.DividerItemDecoration;
import product.activity.ProductActivityListView;
import app.resource.AppContextHolder;
import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class ProductActivityDialogObserver implements ItemListener<ProductPlaceholderItem>
{
    public final ProductFirstScreenFragment fragment;

    public ProductActivityDialogObserver(final ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemEvent(final int position, final Object o) {
        final ProductPlaceholderItem item = (ProductPlaceholderItem)o;
        final Dialog cartSummary = this.fragment.getCartSummary();
        // The earlier dialog is dismissed first so that only one activity dialog is on screen; its
        // slot in the fragment is overwritten later in this method.
        if (cartSummary != null) {
            cartSummary.dismiss();
        }
        final FragmentActivity activity = this.fragment.getActivity();
        final ArrayList<ProductApplicableActivityDetailModel> applicableActivities = this.fragment.getApplicableActivities();
        final ApplicableActivityDialog applicableActivityDialog = new ApplicableActivityDialog(activity);
        final ProductActivityListView productActivityListView = new ProductActivityListView(activity);
        // Inflating with attachToRoot set to true puts the layout's children inside the list view,
        // so the following findViewById finds the recycler view.
        LayoutInflater.from(productActivityListView.getContext()).inflate(LayoutIds.layout_product_activity, productActivityListView, true);
        final RecyclerView recyclerView = (RecyclerView)productActivityListView.findViewById(ViewIds.layout_product_activity_recyclerview);
        // The recycler view is kept on the list view, and the layout manager and adapter are set
        // through this field below.
        productActivityListView.recyclerView = recyclerView;
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration();
        // The divider is a solid colour given as a packed ARGB int, and its height is 1dp
        // converted to pixels.
        dividerItemDecoration.divider = new ColorDrawable(-986896);
        dividerItemDecoration.height = DimenUtils.dpToPx(AppContextHolder.context, 1.0f);
        recyclerView.addItemDecoration(dividerItemDecoration);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(productActivityListView.getContext());
        final MultiTypeAdapter<Object> multiTypeAdapter = new MultiTypeAdapter<Object>();
        // Registration links the activity model class to ApplicableActivityViewHolder and its row
        // layout, and also passes in the list view.
        multiTypeAdapter.register(ProductApplicableActivityDetailModel.class, ApplicableActivityViewHolder.class, LayoutIds.viewholer_product_activity, productActivityListView);
        // Items are put directly into the adapter's list before the adapter is attached, so no
        // notify call is needed for the first layout.
        multiTypeAdapter.items.addAll(applicableActivities);
        productActivityListView.recyclerView.setLayoutManager(linearLayoutManager);
        productActivityListView.recyclerView.setAdapter(multiTypeAdapter);
        // The fragment receives the dialog's callbacks.
        applicableActivityDialog.listener = this.fragment;
        // Taps on an activity row go through ActivityDialogClickListener, which holds this dialog.
        productActivityListView.setOnActivityClickListener(new ActivityDialogClickListener(applicableActivityDialog));
        applicableActivityDialog.setContentView(productActivityListView);
        // The dialog is stored before show, so the next event finds it and dismisses it.
        this.fragment.setCartSummary(applicableActivityDialog);
        applicableActivityDialog.show();
    }
}
