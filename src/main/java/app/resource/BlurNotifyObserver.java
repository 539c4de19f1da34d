/*
 * On each change it ignores the delivered value and shows a non-cancelable dialog on MainActivity.
 * The dialog uses the blur-notify layout, has login and cancel buttons and a
 * MainDialogDismissListener. It then tints both buttons with the theme's regular blue color.
 */
package app.resource;

import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.torlanix.MainActivity;

import app.resources.ColorRes2;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.theme.ColorThemeManager;

public final class BlurNotifyObserver implements Observer {
    public final MainActivity activity;

    public BlurNotifyObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object o) {
        MainActivity activity = this.activity;
        DialogClickListener positiveListener = new DialogClickListener(activity, 0);
        CancelDialogClickListener negativeListener = new CancelDialogClickListener();
        MainDialogDismissListener dismissListener = new MainDialogDismissListener(activity);
        LayoutInflater.from(activity).inflate(LayoutIds.blur_notify_dialog_layout, null);
        // With setCancelable(false), back press and outside taps do nothing; only a button closes
        // the dialog, and closing it fires the dismiss listener.
        AlertDialog show = new AlertDialog.Builder(activity).setView(LayoutInflater.from(activity).inflate(LayoutIds.blur_notify_dialog_layout, null)).setPositiveButton(activity.getText(StringIds.blur_notify_dialog_login_button), positiveListener).setNegativeButton(activity.getText(StringIds.blur_notify_dialog_cancel_button), negativeListener).setCancelable(false).setOnDismissListener(dismissListener).show();
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; AlertDialog only
        // returns them after show(), which is why the tinting comes last.
        show.getButton(-1).setTextColor(ColorThemeManager.getInstance().getRegularBlueColor(activity.getResources().getColor(ColorRes2.ui_default)));
        show.getButton(-2).setTextColor(ColorThemeManager.getInstance().getRegularBlueColor(activity.getResources().getColor(ColorRes2.ui_default)));
    }
}
