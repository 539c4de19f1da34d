package app.notify;

import app.api.ApiReturnCode;
import app.errorhandling.LoggingDisposableSubscriber;

import com.torlanix.data.model.apiresponse.ReturnCode;

/**
 * The answer to saving the email setting: a success tells the view it was saved, any other
 * return code shows the server's message.
 */
public final class UpdateEmailNotificationObserver extends LoggingDisposableSubscriber<ReturnCode> {

    public final EmailNotificationListener callback;

    public UpdateEmailNotificationObserver(EmailNotificationListener callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onNext(ReturnCode data) {
        if (ApiReturnCode.API0001.toString().equals(data.getReturnCode())) {
            callback.presenter.view.showSaveSuccess();
        } else {
            callback.presenter.view.showMessage(data.getMessage());
        }
    }

}
