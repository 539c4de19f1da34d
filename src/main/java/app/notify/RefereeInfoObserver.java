/*
 * Handles the referee lookup response. Only the API0001 code is acted on: the referee name and
 * location are saved to preferences, and then the settings view is either prompted for a referee
 * login or shown a save success. Other codes are ignored without any feedback. The callback is
 * always a RefereeInfoListener, which is cast back to reach the settings presenter.
 */
package app.notify;

import app.errorhandling.LoggingDisposableSubscriber;

import com.torlanix.data.model.referee.HasRefereeInfo;
import com.torlanix.data.model.referee.IsHasRefereeInfo;

import app.api.ApiReturnCode;

public final class RefereeInfoObserver extends LoggingDisposableSubscriber<IsHasRefereeInfo> {

    public final NotifyPresenter presenter;
    public final boolean promptIfNoReferee;
    public final NotifyPresenter.RefereeInfoCallback callback;

    public RefereeInfoObserver(NotifyPresenter presenter, boolean promptIfNoReferee, RefereeInfoListener callback) {
        super();
        this.presenter = presenter;
        this.promptIfNoReferee = promptIfNoReferee;
        this.callback = callback;
    }

    @Override
    public void onNext(IsHasRefereeInfo data) {
        if (ApiReturnCode.API0001.toString().equals(data.getReturnCode())) {
            HasRefereeInfo refereeInfo = data.getData();
            // Uses the same keys that EmailNotifyPrefs.setNewRefereeName and setNewRefereeStore
            // write, committed synchronously.
            presenter.state.holder.prefs.prefs.prefs.edit()

            .putString("newrefereeName", refereeInfo.getName())
            .putString("newrefereeStore", refereeInfo.getLocationName())

            .commit();

            boolean hasRefereeMan = refereeInfo.isHasRefereeMan();
            // The prompt appears only when there is no referee and the caller asked for it. Every
            // other combination shows success, including no referee with the prompt turned off.
            if (!hasRefereeMan && promptIfNoReferee) {
                RefereeInfoListener listener = (RefereeInfoListener) callback;
                NotificationSettingsPresenter settingsPresenter = listener.presenter;
                // Passes the stored bind-man flag, which defaults to false when it was never
                // saved.
                settingsPresenter.view.setRefereeLogin(settingsPresenter.settingsDataSource.prefs.isNewRefereeBindMan());
            } else {
                RefereeInfoListener listener = (RefereeInfoListener) callback;
                NotificationSettingsPresenter settingsPresenter = listener.presenter;
                settingsPresenter.view.showSaveSuccess();
            }
        }
    }

}
