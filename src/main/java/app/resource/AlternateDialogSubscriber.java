/*
 * Subscriber to an app-info request whose handlers both end in
 * MainActivity.showBlockingAnnouncementDialog. An emitted ApiResult supplies the dialog's message
 * and flag. An error is first passed to ErrorHandler and then replaced by AppConfig's default
 * message and flag, so the user gets the blocking dialog in both cases.
 */
package app.resource;

import android.app.AlertDialog;

import com.torlanix.MainActivity;

import app.errorhandling.ErrorHandler;
import app.errorhandling.LoggingDisposableSubscriber;
import app.settings.AppConfig;
import app.util.ActionCallback;
import app.api.ApiResult;

public final class AlternateDialogSubscriber extends LoggingDisposableSubscriber {
    public final MainActivity activity;
    public final AlertDialog.Builder builder;
    public final ActionCallback helper;

    public AlternateDialogSubscriber(MainActivity mainActivity, AlertDialog.Builder builder2, ActionCallback actionCallback) {
        this.activity = mainActivity;
        this.builder = builder2;
        this.helper = actionCallback;
    }

    @Override
    public final void onError(Throwable th) {
        ErrorHandler.handleError(th);
        MainActivity.showBlockingAnnouncementDialog(this.activity, AppConfig.getDefaultMessage(), AppConfig.defaultFlag.getValue().booleanValue(), this.builder, this.helper);
    }

    @Override
    public final void onNext(Object o) {
        // The cast assumes the upstream emits ApiResult; any other item type throws
        // ClassCastException here.
        ApiResult apiResult = (ApiResult) o;
        MainActivity.showBlockingAnnouncementDialog(this.activity, apiResult.message, apiResult.flag, this.builder, this.helper);
    }
}
