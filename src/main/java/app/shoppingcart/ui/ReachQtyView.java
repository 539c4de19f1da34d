/*
 * Operations a reach-quantity screen provides: messages, progress, dialogs, warnings, back
 * navigation and toggling loading.
 */
package app.shoppingcart.ui;

public interface ReachQtyView {

    void showErrorMessage(String message);

    void showInfoMessage(String message);

    void showProgress();

    void hideProgress();

    void showDialog(String message);

    void onBackPressed();

    void showWarning(String warning);

    void setLoadingEnabled(boolean isEnable);
}
