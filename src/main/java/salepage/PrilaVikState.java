package salepage;

import androidx.annotation.Nullable;

import app.errorhandling.DisposableBag;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import java.util.ArrayList;

/**
 * Mutable holder for one load: the member's collection ids, the loaded page, its regular order and a bag of
 * subscriptions.
 */
public final class PrilaVikState {
    public final ArrayList<String> memberCollectionIds = new ArrayList<>();
    public SalePageRegularOrder regularOrder;
    public final DisposableBag subscriptions = new DisposableBag();
    public SalePageWrapper salePageWrapper;

    public interface RegularOrderListener {
        void onEmpty();

        /**
         * The regular order is null when its response did not carry the API0001 code.
         */
        void onLoaded(SalePageWrapper salePageWrapper, @Nullable SalePageRegularOrder salePageRegularOrder);
    }

    public interface SalePageLoadListener {
        void onComplete(ReturnCode returnCode);

        void onError(String str);

        void onSalePageReady(SalePageWrapper salePageWrapper);
    }
}
