/*
 * Turns a FailureResult observed on the welcome page into a dialog or toast on the activity,
 * choosing the message from the failure's cause.
 */
package app.resource;

import androidx.lifecycle.Observer;

import app.resources.StringIds;
import app.util.UiHelper;
import com.torlanix.WelcomePageActivity;
import com.torlanix.base.retrofit.DisplayCodeException;
import errormapping.FailureResult;

import org.jetbrains.annotations.NotNull;

public final class WelcomeErrorObserver implements Observer {

    @NotNull
    public final WelcomePageActivity activity;

    public WelcomeErrorObserver(@NotNull WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object input) {
        // ApiFailure shows the error dialog. Other failures show a display code when there is
        // one, otherwise a generic data error message.
        FailureResult failureResult = (FailureResult) input;
        // The cause may be any Throwable or null. Each test below uses instanceof, so a null cause
        // falls to the cases without a display code.
        Throwable throwable = failureResult.getCause();
        if (failureResult instanceof FailureResult.ApiFailure) {
            if (throwable instanceof DisplayCodeException) {
                // The exception is passed on so the dialog can use its display code. Without one
                // the dialog gets null.
                activity.showErrorDialog((DisplayCodeException) throwable);
            } else {
                activity.showErrorDialog(null);
            }
        } else if (throwable instanceof DisplayCodeException) {
            UiHelper.showErrorToast(activity, ((DisplayCodeException) throwable).displayCode);
        } else {
            // getText keeps any styling in the string resource, because it returns a CharSequence
            // rather than a String.
            UiHelper.showToast(activity, activity.getText(StringIds.data_error));
        }
    }
}
