/*
 * Observes the profile save request; a success is ignored, and a failure is reported and then the
 * callback is asked to refresh.
 */
package app.notify;

import app.errorhandling.ErrorHandler;
import app.errorhandling.LoggingDisposableSubscriber;

import com.torlanix.data.model.apiresponse.ReturnCode;

public final class ProfileSaveObserver extends LoggingDisposableSubscriber<ReturnCode> {

    public final NotifyPresenter.ErrorCallback callback;

    public ProfileSaveObserver(NotifyPresenter.ErrorCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onNext(ReturnCode data) {
    }

    @Override
    public void onError(Throwable throwable) {
        ErrorHandler.handleError(throwable);
        // Reports the error before the refresh so the view reloads only after the failure has been
        // handled.
        callback.onRefresh();
    }

}
