/*
 * Opens the phone dialer with the number held in text, or shows a toast when no installed app can
 * handle the dial intent. isDelayed always reports false.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.Nullable;

import app.resources.StringIds;
import app.action.NavigationAction;

public final class DialAction implements NavigationAction {
    public DialAction(CharSequence text) {
        this.text = text;
    }

    public final CharSequence text;

    @Override
    final public void execute(@Nullable Context context) {
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        // Text already containing "tel:" is parsed as it is; otherwise it gets the prefix, so
        // "0212345678" becomes "tel:0212345678".
        intent.setData(text.toString().contains("tel:") ? Uri.parse(text.toString()) : Uri.parse("tel:" + text));

        // Checking for a matching activity first means that devices without a dialer show a
        // message and do not fail to start the intent.
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(intent);
        } else {
            UiHelper.showToast(context, context.getString(StringIds.no_dialing_function_message));
        }
    }

    @Override
    final public boolean isDelayed() {
        return false;
    }
}
