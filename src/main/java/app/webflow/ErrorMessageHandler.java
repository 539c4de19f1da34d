/*
 * Shows an error dialog whose message is carried percent-encoded inside the URL; URLDecoder turns
 * + into spaces, and a malformed escape throws IllegalArgumentException out of handle. If errMsg=
 * is absent, lastIndexOf gives -1 and the substring starts at index 6, so the message is the URL
 * minus its first six characters. Title and message reach ErrorDialogFragment through its
 * arguments Bundle.
 */
package app.webflow;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.resource.StringResources;

import app.resources.StringIds;

import com.torlanix.MainActivity;

import com.torlanix.base.views.dialog.ErrorDialogFragment;

import java.net.URLDecoder;

import web.callbacks.UrlHandler;

public final class ErrorMessageHandler implements UrlHandler {

    @Override
    public final void handle(final FragmentActivity activity, @Nullable Fragment fragment, @Nullable WebView view, @NonNull final String url) throws Exception {
        // the message follows the last "errMsg=" in the url
        String errMsg = URLDecoder.decode(url.substring(url.lastIndexOf("errMsg=")+7), "UTF-8");

        activity.getString(StringIds.dialog_error_title);
        String title = activity.getString(StringResources.attention);
        // Clear-top closes activities stacked above an existing MainActivity in the task, so the
        // user lands back on the main screen.
        DialogInterface.OnClickListener yListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        };

        FragmentManager fm = activity.getSupportFragmentManager();
        ErrorDialogFragment errorDialog = new ErrorDialogFragment();
        errorDialog.setOnClickListener(yListener);
        // The keys title and message must match the names ErrorDialogFragment reads back.
        Bundle args = new Bundle();
        args.putString("title",title);
        args.putString("message", errMsg);
        errorDialog.setArguments(args);
        // The tag lets the fragment manager find this dialog instance later.
        errorDialog.show(fm,"com.torlanix.dialog.errorDialog");
    }
}
