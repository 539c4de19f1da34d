/*
 * Turns each ShowAnnouncement event into a dialog on MainActivity. It builds a message dialog
 * whose dismissal hands off to MainDialogDismissListener, then picks the behaviour from the
 * event's type code. For types 101 and 103 the dialog is shown only after
 * AppInfoRepository.getAppInfo completes for AppConfig's shop ID, and the subscription is
 * registered with the activity through addDisposable. Those two types differ only in the
 * subscriber: DialogErrorSubscriber calls showAnnouncementDialog and AlternateDialogSubscriber
 * calls showBlockingAnnouncementDialog.
 */
package app.resource;

import android.app.AlertDialog;

import androidx.lifecycle.Observer;

import app.util.ActionCallback;

import com.torlanix.MainActivity;

import io.reactivex.disposables.Disposable;

import app.settings.AppConfig;

public final class MainActivityDialogObserver implements Observer {
    public final MainActivity activity;

    public MainActivityDialogObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object o) {
        ShowAnnouncement showAnnouncement = (ShowAnnouncement) o;
        MainActivity activity = this.activity;
        // The next start-up popup shows once this one is dismissed.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(showAnnouncement.message)
                .setOnDismissListener(new MainDialogDismissListener(activity));
        // The callback is created for every event, but only the subscribers for types 101 and 103
        // use it.
        ActionCallback callback = new ActionCallback(activity);
        int type = showAnnouncement.type;
        // Types 101 and 103 fetch app info first; 105 closes the activity; 201 only informs; any
        // other type shows nothing, and the next start-up popup goes on as after a dismiss.
        if (type != 101) {
            if (type != 103) {
                if (type != 105) {
                    if (type == 201) {
                        // Type 201 shows the dialog with a title and an OK button that does
                        // nothing beyond the dialog's own dismissal, which then triggers the
                        // dismiss listener.
                        builder.setPositiveButton(StringResources.ok, new NoOpClickListener()).setTitle(StringResources.announcement_announce).show();
                    } else {
                        // The dismiss listener is invoked directly with a null dialog, so it must
                        // accept null for this path to work.
                        new MainDialogDismissListener(activity).onDismiss(null);
                    }
                } else {
                    // Both OK and cancel finish the activity, and the dialog's dismissal still
                    // fires MainDialogDismissListener.
                    builder.setPositiveButton(StringResources.ok, new FinishOnPositive(activity)).setOnCancelListener(new FinishOnCancel(activity))
                            .setTitle(StringResources.announcement_closeapp).show();
                }
            } else {
                int shopId = AppConfig.getShopId();
                activity.addDisposable((Disposable) AppInfoRepository.getAppInfo(shopId).subscribeWith(new AlternateDialogSubscriber(activity, builder, callback)));
            }
        } else {
            int shopId = AppConfig.getShopId();
            activity.addDisposable((Disposable) AppInfoRepository.getAppInfo(shopId).subscribeWith(new DialogErrorSubscriber(activity, builder, callback)));
        }
    }
}
