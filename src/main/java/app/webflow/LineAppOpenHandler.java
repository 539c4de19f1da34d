/*
 * Opens a URL in the app configured for PaymentType.Line when it is installed at or above
 * AppConfig's minimum version. A supported install first opens home and then views the URL. A
 * missing or too-old install shows a non-cancelable dialog that either opens the store listing for
 * that package after home, or finishes this activity and opens the shopping cart.
 */
package app.webflow;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.config2.PaymentType;

import app.deeplink.ShoppingCartRouter;

import app.navigation.AppNavigator;

import app.resource.StringResources;

import app.settings.AppConfig;

import web.callbacks.UrlHandler;

public final class LineAppOpenHandler implements UrlHandler {

    @Override
    public final void handle(final FragmentActivity activity, @Nullable Fragment fragment, @Nullable WebView view, @NonNull String url) throws Exception {
        try {
            PackageManager packageManager = activity.getPackageManager();
            // getPackageInfo throws NameNotFoundException when the package is absent, which the
            // catch turns into the same install dialog.
            int versionCode =
                    packageManager.getPackageInfo(AppConfig.findItemByEnum(PaymentType.Line).getPackageName(), 0).versionCode;

            // Equal versions count as supported: with a minimum of 100, versionCode 100 opens the
            // URL and 99 shows the dialog.
            if (AppConfig.findItemByEnum(PaymentType.Line).getMinSupportVersion() <= versionCode) {
                AppNavigator.openHomeActivity(activity);
                Uri uri = Uri.parse(url);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                showLineInstallDialog(activity);
            }

        } catch (PackageManager.NameNotFoundException e) {
            showLineInstallDialog(activity);
        }
    }

    /**
     * setCancelable(false) keeps back from dismissing the dialog, so the user must pick one of the
     * two buttons.
     */
    public final void showLineInstallDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(StringResources.web_flow_line_no_install_title))
                .setMessage(activity.getString(StringResources.web_flow_line_no_install_msg))
                .setCancelable(false)
                .setPositiveButton(activity.getString(StringResources.web_flow_line_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The store link uses the same package name as the version check.
                                String marketUrl = "market://details?id=" +
                                        AppConfig.findItemByEnum(PaymentType.Line).getPackageName();
                                AppNavigator.openHomeActivity(activity);
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
                            }
                        })
                .setNegativeButton(activity.getString(StringResources.web_flow_line_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancel abandons the flow: this activity finishes and the shopping cart
                        // opens instead.
                        activity.finish();
                        new ShoppingCartRouter(activity).openShoppingCart();
                    }
                }).show();
    }
}
