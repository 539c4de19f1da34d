/*
 * Subscriber to an app-info request whose handlers both end in
 * MainActivity.showAnnouncementDialog, the non-blocking counterpart of AlternateDialogSubscriber.
 * An emitted ApiResult supplies the message and flag. An error goes to ErrorHandler first and is
 * then replaced by AppConfig's default message and flag.
 */
package app.resource;

import android.app.AlertDialog;

import com.torlanix.MainActivity;

import app.errorhandling.ErrorHandler;
import app.errorhandling.LoggingDisposableSubscriber;
import app.settings.AppConfig;
import app.util.ActionCallback;
import app.api.ApiResult;

public final class DialogErrorSubscriber extends LoggingDisposableSubscriber {
    public final MainActivity activity;
    public final AlertDialog.Builder builder;
    public final ActionCallback helper;

    public DialogErrorSubscriber(MainActivity mainActivity, AlertDialog.Builder builder2, ActionCallback actionCallback) {
        this.activity = mainActivity;
        this.builder = builder2;
        this.helper = actionCallback;
    }

    @Override
    public final void onError(Throwable th) {
        ErrorHandler.handleError(th);
        MainActivity.showAnnouncementDialog(this.activity, AppConfig.getDefaultMessage(), AppConfig.defaultFlag.getValue().booleanValue(), this.builder, this.helper);
    }

    @Override
    public final void onNext(Object o) {
        // The cast assumes the upstream emits ApiResult; any other item type throws
        // ClassCastException here.
        ApiResult apiResult = (ApiResult) o;
        MainActivity.showAnnouncementDialog(this.activity, apiResult.message, apiResult.flag, this.builder, this.helper);
    }
}
