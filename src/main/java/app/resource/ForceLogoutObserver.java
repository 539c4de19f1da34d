/*
 * Casts each change to ShowForceLogout and shows a non-cancelable dialog built on the
 * ForceLogoutHelper's context. The dialog carries the event's message and a confirm button that
 * runs LogoutAction for that helper. Because the dialog cannot be cancelled, the confirm button is
 * the only way to close it.
 */
package app.resource;

import android.app.AlertDialog;

import androidx.lifecycle.Observer;

import com.torlanix.MainActivity;

import app.forcelogout.ForceLogoutHelper;
import app.forcelogout.LogoutAction;

public final class ForceLogoutObserver implements Observer {
    public final MainActivity activity;

    public ForceLogoutObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object o) {
        ShowForceLogout showForceLogout = (ShowForceLogout) o;
        ForceLogoutHelper helper = this.activity.forceLogoutHelper;
        String message = showForceLogout.message;
        new AlertDialog.Builder(helper.context).setMessage(message).setPositiveButton(StringResources.force_logout_confirm, new LogoutAction(helper))
                .setCancelable(false).show();
    }
}
