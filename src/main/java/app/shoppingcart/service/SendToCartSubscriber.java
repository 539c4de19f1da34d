/*
 * Handles the add-to-cart reply from ShoppingCartApi.showPurchaseDialog by its return code. On
 * API5101 it shows a success toast and then the cart content on the view's activity. On API5110 or
 * API5109 it shows a message from the reply on the view, and any other code is ignored. Stream
 * errors go only to ErrorHandler.
 */
package app.shoppingcart.service;

import app.resource.StringResources;

import com.torlanix.data.model.shoppingcart.v4.SendToCartReturnCode;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import app.errorhandling.ErrorHandler;
import app.errorhandling.LoggingDisposableSubscriber;
import app.util.UiHelper;
import app.api.ApiReturnCode;

import session.AddToCartCallback;

import cartview.AddToCartView;

public final class SendToCartSubscriber extends LoggingDisposableSubscriber {
    public final AddToCartCallback view;

    public SendToCartSubscriber(AddToCartView view) {
        this.view = view;
    }

    @Override
    public void onNext(Object obj) {
        SendToCartReturnCode addToCartReturnCode = (SendToCartReturnCode) obj;
        String returnCodeResult = addToCartReturnCode.getReturnCode();
        // Codes are compared with the enum constant names, so the server string must match a name
        // exactly, case included; a null return code throws NullPointerException here.
        if (returnCodeResult.equals(ApiReturnCode.API5101.name())) {
            AddToCartView addToCartView = (AddToCartView) view;
            ShoppingCartActivity activity = addToCartView.activity;
            UiHelper.showToast(activity.getBaseContext(), activity.getString(StringResources.add_cart_success));
            activity.showCartContent();
        } else if (returnCodeResult.equals(ApiReturnCode.API5110.name())) {
            String message;
            // With more than one data entry, the top-level message is shown; with exactly one,
            // that entry's own message is shown. An empty list reaches get(0) and throws
            // IndexOutOfBoundsException.
            if (addToCartReturnCode.getData().size() > 1) {
                message = addToCartReturnCode.getMessage();
            } else {
                message = addToCartReturnCode.getData().get(0).getMessage();
            }
            ((AddToCartView) view).showMessage(message);
        } else if (returnCodeResult.equals(ApiReturnCode.API5109.name())) {
            String message = addToCartReturnCode.getMessage();
            ((AddToCartView) view).showMessage(message);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        ErrorHandler.handleError(throwable);
    }
}
