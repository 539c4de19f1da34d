/*
 * Callback interface a view implements to receive loading state, messages, quantity and selection
 * changes, API errors and loaded sale page data. Only the signatures are declared, so no call
 * order is enforced here.
 */
package salepage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import java.util.List;

import analytics.event.ShopHomeItem;

public interface AddShoppingCartView {
    @Deprecated
    void onLegacyEvent(int i, int i2, int i3);

    void onMessage(@NonNull String str);

    void onQuantityChanged(int i);

    void onLoadStart();

    void onLoadFinished();

    void onSkuSelected(@NonNull ShopHomeItem shopHomeItem, int i);

    void onApiError(ReturnCode returnCode);

    void onSalePageLoaded(SalePageWrapper salePageWrapper, ShopHomeItem shopHomeItem);

    /**
     * Only the regular order may be null; the wrapper, item and string list are marked non-null.
     */
    void onRegularOrderLoaded(@Nullable SalePageRegularOrder salePageRegularOrder, @NonNull SalePageWrapper salePageWrapper, @NonNull ShopHomeItem shopHomeItem, @NonNull List<String> list);

    void onLoadEmpty();
}
