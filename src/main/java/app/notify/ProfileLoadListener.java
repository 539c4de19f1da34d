/*
 * Carries the settings presenter for NotifyProfileObserver, which casts its callback back to this
 * class to reach the presenter.
 */
package app.notify;

public final class ProfileLoadListener implements NotifyPresenter.ProfileLoadCallback {

    public final NotificationSettingsPresenter settingsPresenter;

    public ProfileLoadListener(NotificationSettingsPresenter settingsPresenter)
    {
        this.settingsPresenter = settingsPresenter;
    }

}
