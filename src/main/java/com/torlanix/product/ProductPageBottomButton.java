/*
 * Frame layout that inflates the product bottom-button layout and passes sale page data to two
 * optional children. One is a ProductBottomButton holding add-to-cart and buy-now buttons; the
 * other is a standalone ShoppingCartAddShoppingCartBtn. Both fields are nullable and every method
 * checks them, so a missing child is simply skipped.
 */
package com.torlanix.product;

import app.resource.LayoutIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn;
import com.torlanix.ui.ProductBottomButton;

import java.util.List;

public class ProductPageBottomButton extends FrameLayout {

    @Nullable
    public ProductBottomButton bottomButton;

    @Nullable
    public ShoppingCartAddShoppingCartBtn addToCartButton;

    public ProductPageBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_product_bottom_button, this, true);
    }

    /**
     * Gives the same wrapper, regular order (which may be null) and member ids to both buttons
     * inside bottomButton and to addToCartButton. Only addToCartButton receives onCloseListener.
     */
    public final void bindSalePage(SalePageWrapper salePageWrapper, @Nullable SalePageRegularOrder salePageRegularOrder, @NonNull List<String> memberCollectionIds, ShoppingCartAddShoppingCartBtn.OnCloseListener onCloseListener) {
        if (bottomButton != null) {
            bottomButton.addShoppingCartButton.setSalePageWrapper(salePageWrapper);
            bottomButton.addShoppingCartButton.setSalePageRegularOrder(salePageRegularOrder);
            bottomButton.addShoppingCartButton.setMemberCollectionIds(memberCollectionIds);

            bottomButton.buyNowButton.setSalePageWrapper(salePageWrapper);
            bottomButton.buyNowButton.setSalePageRegularOrder(salePageRegularOrder);
            bottomButton.buyNowButton.setMemberCollectionIds(memberCollectionIds);
            // bottomButton also keeps the wrapper itself, besides its two inner buttons.
            bottomButton.salePage = salePageWrapper;
        }

        if (addToCartButton != null) {
            addToCartButton.setSalePage(salePageWrapper, salePageRegularOrder, memberCollectionIds, onCloseListener);
        }
    }

    /**
     * Does nothing when bottomButton is null; the same holds for setIsShared, which forwards to
     * setIsShare.
     */
    public void setIsHiddenSalePage(boolean isHiddenSalePage) {
        if (bottomButton != null) {
            bottomButton.setIsHiddenSalePage(isHiddenSalePage);
        }
    }

    public void setIsShared(boolean isShared) {
        if (bottomButton != null) {
            bottomButton.setIsShare(isShared);
        }
    }
}
