/*
 * A cart error callback that handles every failure the same way: it ignores the service type,
 * message and throwable and shows an alert with reload and cancel buttons. Reload launches the
 * cart again through the activity's checkManager only while the network is connected, with a new
 * handler of this class, so a repeated failure shows the dialog again. Cancel finishes the
 * activity.
 */
package com.torlanix.module.shoppingcart.ui;

import app.resource.StringResources;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.camera.core.impl.utils.futures.BundleOfTwoStrings;
import androidx.fragment.app.FragmentManager;

import app.helper.NetworkStatus;

import com.torlanix.base.views.dialog.AlertDialogFragment;

import app.settings.AppConfig;
import app.errorcode.ErrorSerialFormat;
import cart.ShoppingCartRefresh;

import session.CartErrorCallback;
import session.CartLauncher;

import app.resources.StringIds;

public final class ShoppingCartNetworkErrorHandler implements CartErrorCallback {
    public final ShoppingCartActivity activity;

    public ShoppingCartNetworkErrorHandler(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorSerialFormat.ServiceHost serviceType, String errorMessage, Throwable throwable) {
        // No argument is inspected; each failure, whatever its cause, leads to the same dialog.
        showNetworkErrorDialog();
    }

    public final void showNetworkErrorDialog() {
        int setting_network_disable_msg = StringResources.setting_network_disable_msg;
        ShoppingCartActivity shoppingCartActivity = this.activity;
        String setting_network_disable_msg_string = shoppingCartActivity.getString(setting_network_disable_msg);

        int action_reload = StringIds.action_reload;
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                ShoppingCartActivity shoppingCartActivity = activity;
                // Reload the cart only when the network is back
                if (NetworkStatus.isConnected()) {
                    // A fresh handler is passed so that a failed retry reaches onFailure again and
                    // reopens this dialog.
                    ShoppingCartNetworkErrorHandler errorHandler = new ShoppingCartNetworkErrorHandler(shoppingCartActivity);
                    CartLauncher cartLauncher = shoppingCartActivity.checkManager;
                    cartLauncher.launchCartDialog(shoppingCartActivity, shoppingCartActivity.getDisposables(), new ShoppingCartRefresh(shoppingCartActivity), errorHandler);
                }
            }
        };

        String action_reload_string = shoppingCartActivity.getString(action_reload);

        int cancel = StringResources.cancel;
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Cancel ends the whole cart screen instead of leaving it without data.
                activity.finish();
            }
        };

        String cancelString = shoppingCartActivity.getString(cancel);

        FragmentManager manager = shoppingCartActivity.getSupportFragmentManager();
        AlertDialogFragment errorDialog = new AlertDialogFragment();
        // The title is null and only the message is set; these key names must match what
        // AlertDialogFragment reads from its arguments.
        Bundle bundle = BundleOfTwoStrings.of("title", null, "message", setting_network_disable_msg_string);
        // The cancelable flag is false, so the dialog is requested as not cancelable.
        bundle.putBoolean("cancelable", false);
        bundle.putString("positiveButtonText", action_reload_string);
        bundle.putString("negativeButtonText", cancelString);
        errorDialog.setArguments(bundle);
        // The listeners are assigned as fields, not through the bundle, because click listeners
        // cannot be stored in it.
        errorDialog.positiveListener = positiveListener;
        errorDialog.negativeListener = negativeListener;
        errorDialog.show(manager, "com.torlanix.dialogs.alertDialog");
    }
}
