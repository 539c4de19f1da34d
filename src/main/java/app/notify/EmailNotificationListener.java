package app.notify;

/**
 * Lets the email-setting observers reach the settings presenter and its view.
 */
public final class EmailNotificationListener implements NotifyPresenter.EmailNotificationCallback {

    public final NotificationSettingsPresenter presenter;

    public EmailNotificationListener(NotificationSettingsPresenter presenter)
    {
        this.presenter = presenter;
    }

}
