/*
 * When onRefresh fires, it asks the settings presenter's view to reload the profile;
 * ProfileSaveObserver fires it after a failed save.
 */
package app.notify;

public final class TraceListSwitchCallback implements NotifyPresenter.ErrorCallback {

    public final NotificationSettingsPresenter settingsPresenter;

    public TraceListSwitchCallback(NotificationSettingsPresenter settingsPresenter)
    {
        this.settingsPresenter = settingsPresenter;
    }

    @Override
    public void onRefresh() {
        settingsPresenter.view.refreshProfile();
    }
}
