/*
 * Asks the settings presenter's view to reload the profile on onRefresh, which ProfileSaveObserver
 * calls once a profile save has failed.
 */
package app.notify;

/** Update profile */
public final class CustomerServiceSwitchCallback implements NotifyPresenter.ErrorCallback {

    public final NotificationSettingsPresenter settingsPresenter;

    public CustomerServiceSwitchCallback(NotificationSettingsPresenter settingsPresenter)
    {
        this.settingsPresenter = settingsPresenter;
    }

    @Override
    public void onRefresh() {
        settingsPresenter.view.refreshProfile();
    }

}
