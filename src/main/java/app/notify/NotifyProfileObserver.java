/*
 * Handles a loaded app push profile. It first stores the profile in NotifyState so that
 * NotifyPresenter.updateProfileSwitch can later edit and resend it. It then copies each entry's
 * switch value into the preference key for its NotifyType, commits all of them in one batch, and
 * asks the settings presenter to rebuild its items. Even after an error the presenter still
 * rebuilds its items from whatever preferences are already stored.
 */
package app.notify;

import android.content.SharedPreferences;

import app.errorhandling.ErrorHandler;
import app.errorhandling.LoggingDisposableSubscriber;

import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;

import payment.NotifyType;

// observe and update NotifyProfile
public final class NotifyProfileObserver extends LoggingDisposableSubscriber<NotifyProfileReturnCode> {

    public final NotifyPresenter presenter;
    public final NotifyPresenter.ProfileLoadCallback callback;

    public NotifyProfileObserver(NotifyPresenter presenter, ProfileLoadListener callback) {
        super();
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onNext(NotifyProfileReturnCode m) {
        // kept for updateProfileSwitch
        presenter.state.profileReturnCode = m;

        // A single editor collects every key, so the new switch values are written together in one
        // commit.
        SharedPreferences.Editor editor = presenter.state.holder.prefs.prefs.prefs.edit();
        // Entries whose type matches none of these five NotifyType names are skipped. If the same
        // type appears twice, the later entry wins.
        for (NotifyProfile profile : m.Data.APPPushProfileList) {
            if (profile.type.equals(NotifyType.Activity.name())) {
                editor.putBoolean("pref_promotion", profile.switchValue);
            } else if (profile.type.equals(NotifyType.TraceList.name())) {
                editor.putBoolean("pref_price_drop", profile.switchValue);
            } else if (profile.type.equals(NotifyType.TelriNex.name())) {
                editor.putBoolean("pref_trades_order", profile.switchValue);
            } else if (profile.type.equals(NotifyType.ECoupon.name())) {
                editor.putBoolean("pref_ecoupon", profile.switchValue);
            } else if (profile.type.equals(NotifyType.CustomerService.name())) {
                editor.putBoolean("pref_serv_reply", profile.switchValue);
            }
        }
        {
            editor.commit();
        }
        // publish changes
        final ProfileLoadListener listener = (ProfileLoadListener) callback;
        final NotificationSettingsPresenter presenter = listener.settingsPresenter;
        presenter.buildSettingItems();
    }

    @Override
    public void onError(Throwable throwable) {
        ErrorHandler.handleError(throwable);
        final ProfileLoadListener listener = (ProfileLoadListener) callback;
        final NotificationSettingsPresenter presenter = listener.settingsPresenter;
        presenter.buildSettingItems();
    }

}
