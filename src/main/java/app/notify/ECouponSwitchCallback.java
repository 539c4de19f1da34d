/*
 * When onRefresh fires, this callback asks the settings presenter's view to reload the profile;
 * ProfileSaveObserver fires it after a failed profile save.
 */
package app.notify;

/** Update profile */
public final class ECouponSwitchCallback implements NotifyPresenter.ErrorCallback {

    public final NotificationSettingsPresenter settingsPresenter;

    public ECouponSwitchCallback(NotificationSettingsPresenter settingsPresenter)
    {
        this.settingsPresenter = settingsPresenter;
    }

    @Override
    public void onRefresh() {
        settingsPresenter.view.refreshProfile();
    }
}
