/*
 * Subscriber for a sale page response. On a non-success return code it shows the fragment's error
 * dialog and stops. Otherwise it hides loading, wraps each returned sale page in a SalePageItem,
 * appends the new ones to the fragment's item list, rebinds the adapter and recounts the
 * non-sale-page items. It changes the fragment's lists, adapter and headerCounter directly.
 */
package app.promotion;

import app.api.ApiReturnCode;

import app.constants.PromotionItem;
import app.constants.SalePageItem;
import app.errorhandling.LoggingDisposableSubscriber;

import com.torlanix.data.model.promotion.v2.PromoteSalePage;
import com.torlanix.data.model.promotion.v2.PromoteTelreMex;
import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class PromoteSalePageObserver extends LoggingDisposableSubscriber {

    public final PromoteDetailFragment fragment;

    public PromoteSalePageObserver(PromoteDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object object) {
        PromoteSalePage promoteSalePageApiReturn = (PromoteSalePage) object;
        PromoteTelreMex item;
        Iterator<PromoteTelreMex> iterable;
        boolean isShopPromote;

        // Only the API0001 code counts as success, and any other code leaves loading shown and the
        // lists untouched.
        if (!ApiReturnCode.API0001.toString().equals(promoteSalePageApiReturn.getReturnCode())) {
            PromoteDetailFragment.showErrorDialog(this.fragment, promoteSalePageApiReturn.getMessage());
            return;
        }
        this.fragment.hideLoading();
        isShopPromote = this.fragment.targetType == PromotionTargetType.Shop;
        // Records where this load's items begin so the later subList appends only them. For
        // example, with 10 existing items and 5 returned, indexes 10 to 14 are appended.
        int firstNewIndex = this.fragment.salePageItems.size();

        iterable = promoteSalePageApiReturn.getData()
                .getTelreMex()
                .iterator();
        while (iterable.hasNext()) {
            int position;
            item = iterable.next();
            // Each position is the item's index in salePageItems across all loads, not its index
            // within this response.
            position = this.fragment.salePageItems.size();
            SalePageItem salePageItem = new SalePageItem();
            salePageItem.salePage = item;
            salePageItem.position = position;
            salePageItem.isShopPromote = isShopPromote;
            this.fragment.salePageItems.add(salePageItem);
        }

        // Only the sale pages added by this load are appended to items.
        this.fragment.items.addAll(this.fragment.salePageItems.subList(firstNewIndex, this.fragment.salePageItems.size()));
        // The adapter shares the fragment's items list itself, and a new callback and setAdapter
        // are applied on every load.
        this.fragment.adapter.items = this.fragment.items;
        this.fragment.adapter.setListener(new PromoteSalePageCallback(this));
        this.fragment.recyclerView.setAdapter(this.fragment.adapter);
        // counts the items that are not sale pages
        int headerCount = 0;
        // Counts every item that is not a SalePageItem. For example, 2 header entries plus 15 sale
        // pages give 2.
        for (PromotionItem promotionItem : (ArrayList<PromotionItem>) this.fragment.items) {
            if (!(promotionItem instanceof SalePageItem)) {
                headerCount++;
            }
        }
        this.fragment.headerCounter.count = headerCount;
    }
}
