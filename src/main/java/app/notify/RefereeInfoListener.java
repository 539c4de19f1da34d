package app.notify;

/**
 * Lets the referee observer reach the settings presenter and its view.
 */
public final class RefereeInfoListener implements NotifyPresenter.RefereeInfoCallback {

    public final NotificationSettingsPresenter presenter;

    public RefereeInfoListener(NotificationSettingsPresenter presenter)
    {
        this.presenter = presenter;
    }

}
