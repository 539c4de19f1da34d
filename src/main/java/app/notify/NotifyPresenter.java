/*
 * Pushes a single app push notification switch back to the server. The switch value is read from
 * the preference that NotifyProfileObserver wrote for that type, copied into every matching entry
 * of the last loaded profile, and the whole profile is then sent. The save is run through
 * ProfileSaveObserver, and its subscription is kept in the disposable bag. The nested interfaces
 * serve as callback types; only ErrorCallback declares a method, and the others are cast back to
 * their concrete listener classes by the observers.
 */
package app.notify;

import app.errorhandling.DisposableBag;

import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.disposables.Disposable;

import payment.NotifyType;

public final class NotifyPresenter {

    public DisposableBag disposables;
    public NotifyState state;
    public NotifyPrefsHolder holder;

    public void updateProfileSwitch(NotifyType type, ErrorCallback callback) {
        // Nothing is sent, and the callback is not called, until NotifyProfileObserver has stored
        // a loaded profile.
        if (state.profileReturnCode == null) {
            return;
        }

        // A type not listed below keeps false, so its matching entries are saved as switched off.
        boolean isChecked = false;
        switch (type) {
            case Activity:
                isChecked = EmailNotifyPrefs.getBooleanPref("pref_promotion", state.holder.prefs.prefs);
                break;
            case CustomerService:
                isChecked = EmailNotifyPrefs.getBooleanPref("pref_serv_reply", state.holder.prefs.prefs);
                break;
            case TraceList:
                isChecked = EmailNotifyPrefs.getBooleanPref("pref_price_drop", state.holder.prefs.prefs);
                break;
            case ECoupon:
                isChecked = EmailNotifyPrefs.getBooleanPref("pref_ecoupon", state.holder.prefs.prefs);
                break;
            case TelriNex:
                isChecked = EmailNotifyPrefs.getBooleanPref("pref_trades_order", state.holder.prefs.prefs);
                break;
        }

        // Each entry whose type string equals the enum name gets the value, and untouched entries
        // are sent back as they were loaded.
        for (NotifyProfile profile : state.profileReturnCode.Data.APPPushProfileList) {
            if (profile.type.equals(type.name())) {
                profile.switchValue = isChecked;
            }
        }
        // ProfileSaveObserver calls the callback only when the save fails, so that the view
        // reloads the profile.
        Disposable saveDisposable = TorlaNixApiClient.updateNotifyProfile(state.profileReturnCode)
        .subscribeWith(new ProfileSaveObserver(callback));
        disposables.addDisposable(saveDisposable);
    }

    public interface ErrorCallback {
        void onRefresh();
    }

    public interface EmailNotificationCallback {
    }

    public interface ResultCallback {
    }

    public interface SettingCallback {
    }

    public interface ProfileLoadCallback {
    }

    public interface RefereeInfoCallback {
    }

}
