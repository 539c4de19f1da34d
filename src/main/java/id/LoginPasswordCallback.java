/*
 * Callback contract between password-login logic and its view: outcome events for cancel, success,
 * retry and back, requests to show title, hint, errors, toasts, items and progress, and a
 * navigation step.
 */
package id;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public interface LoginPasswordCallback {

  void onCancel();

  void onSuccess();

  void onRetry();

  void onBack();

  void showTitle(String account);

  void showError(String errorMessage);

  void showHint(@NonNull String account);

  void showItems(@NonNull ArrayList items);

  void showProgress();

  void hideProgress();

  void showToast(String errorMessage);

  void navigateNext(String accountBlockReason, boolean rememberPassword, boolean isTransfer);

}
