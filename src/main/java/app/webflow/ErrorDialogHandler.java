/*
 * Answers a URL by showing a generic error alert whose single OK button opens the home activity;
 * the URL itself is not read.
 */
package app.webflow;

import android.content.DialogInterface;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.AlertDialogHelper;

import app.navigation.AppNavigator;

import app.resource.StringResources;

import web.callbacks.UrlHandler;

public final class ErrorDialogHandler implements UrlHandler {

    /**
     * activity is final so the anonymous click listener can capture it.
     */
    @Override
    public final void handle(final FragmentActivity activity, @Nullable Fragment fragment, @Nullable WebView view, @NonNull String url) throws Exception {

        String title = null;
        AlertDialogHelper.showAlertDialog(activity,
            title,
            activity.getString(StringResources.err_dialog_msg),
            activity.getString(StringResources.ok),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Navigation happens only when the OK button is pressed, not when the dialog
                    // appears.
                    AppNavigator.openHomeActivity(activity);
                }
            }, null, null, false);
    }
}
