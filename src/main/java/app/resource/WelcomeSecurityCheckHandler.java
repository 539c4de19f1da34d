/*
 * Acts on a root check result for the welcome page. A safe result launches the app. Otherwise a
 * USB debugging alert and a root alert are each shown when their flag is set, each with an OK
 * button wired to its own listener. The two checks are independent, so both flags set shows both
 * dialogs, and an unsafe result with neither flag shows nothing and does not launch.
 */
package app.resource;

import android.os.Bundle;

import androidx.camera.core.impl.utils.futures.BundleOfTwoStrings;
import androidx.fragment.app.FragmentManager;

import app.root.RootCheckResult;
import com.torlanix.WelcomePageActivity;
import com.torlanix.base.views.dialog.AlertDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class WelcomeSecurityCheckHandler implements Function1 {

    @NotNull
    public final WelcomePageActivity activity;

    public WelcomeSecurityCheckHandler(@NotNull WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object input) {
        RootCheckResult result = (RootCheckResult) input;
        if (result.isSafe) {
            activity.launchApp();
        } else {
            if (result.isUsbDebuggingEnabled) {
                String message = activity.getString(StringResources.alert_usb_debugging_error_message);
                String positiveText = activity.getString(StringResources.ok);
                // The OK press is handled by this listener, which receives the activity and 0.
                UsbDebuggingAlertListener listener = new UsbDebuggingAlertListener(activity, 0);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                AlertDialogFragment fragment = new AlertDialogFragment();
                // The arguments start with a null title and the resource message, then get
                // cancelable set to false and the OK text.
                Bundle bundle = BundleOfTwoStrings.of("title", null, "message", message);
                bundle.putBoolean("cancelable", false);
                bundle.putString("positiveButtonText", positiveText);
                // No negative text and no negative listener are given, so OK is the only button
                // text supplied.
                bundle.putString("negativeButtonText", null);
                fragment.setArguments(bundle);
                fragment.positiveListener = listener;
                fragment.negativeListener = null;
                // Both alerts use the same tag, so when both are shown a lookup by that tag finds
                // only one of them.
                fragment.show(fragmentManager, "com.torlanix.dialogs.alertDialog");
            }
            // This is a separate test, not an else branch, so a rooted device with USB debugging
            // on gets this second alert as well.
            if (result.isRooted) {
                String message = activity.getString(StringResources.alert_root_error_message);
                String positiveText = activity.getString(StringResources.ok);
                RootAlertListener listener = new RootAlertListener(activity, 0);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                AlertDialogFragment fragment = new AlertDialogFragment();
                Bundle bundle = BundleOfTwoStrings.of("title", null, "message", message);
                bundle.putBoolean("cancelable", false);
                bundle.putString("positiveButtonText", positiveText);
                bundle.putString("negativeButtonText", null);
                fragment.setArguments(bundle);
                fragment.positiveListener = listener;
                fragment.negativeListener = null;
                fragment.show(fragmentManager, "com.torlanix.dialogs.alertDialog");
            }
        }
        return Unit.INSTANCE;
    }
}
