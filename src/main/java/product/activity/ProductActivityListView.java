/*
 * Frame view that turns generic item events from its list into typed activity clicks. onItemEvent
 * ignores the action code, casts the item to the activity model and passes it to the listener if
 * one is set.
 */
package product.activity;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemListener;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

public final class ProductActivityListView extends FrameLayout implements ItemListener<ProductApplicableActivityDetailModel> {

    public RecyclerView recyclerView;
    @Nullable
    public OnActivityClickListener listener;

    @Override
    public void onItemEvent(int action, Object item) {
        // Events that arrive before a listener is set are dropped without notice.
        if (listener != null) {
            // Throws ClassCastException if the list reports an item that is not an activity model.
            listener.onActivityClick((ProductApplicableActivityDetailModel) item);
        }
    }

    public void setOnActivityClickListener(@NonNull OnActivityClickListener listener) {
        this.listener = listener;
    }

    public ProductActivityListView(Context context) {
        super(context);
    }

    public interface OnActivityClickListener {
        void onActivityClick(ProductApplicableActivityDetailModel activityModel);
    }
}
