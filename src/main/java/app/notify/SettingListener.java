/*
 * Carries the settings presenter for code that casts a SettingCallback back to this class.
 */
package app.notify;

public final class SettingListener implements NotifyPresenter.SettingCallback {

    public final NotificationSettingsPresenter settingsPresenter;

    public SettingListener(NotificationSettingsPresenter settingsPresenter)
    {
        this.settingsPresenter = settingsPresenter;
    }

}
