/*
 * Operations that the notification settings presenters and observers call on the screen.
 */
package app.notify;

import java.util.ArrayList;

public interface NotifyView {

    public void refreshView();

    /**
     * Called by the switch callbacks after a failed profile save.
     */
    public void refreshProfile();

    public void navigateBack();

    public void showEmailDialog();

    public void showRefereeDialog();

    public void enableSwitches();

    public void disableSwitches();

    /**
     * Called by the email and referee observers after a successful response.
     */
    public void showSaveSuccess();

    public void showProfileList(ArrayList profileList);

    /**
     * Receives the stored bind-man flag when a referee prompt is needed.
     */
    public void setRefereeLogin(boolean isBindMan);

    public void showErrorMessage(String message);

    public void showMessage(String message);

    public void showLoading();

    public void hideLoading();

    public void showSettingsError();

    public void showConfirm();

    public void showRetry();

    public void showNotifyPrompt();

}
