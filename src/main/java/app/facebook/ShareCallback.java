/*
 * Share result callback that leaves every outcome unhandled: cancel and success are empty, and an
 * error's message is read and dropped.
 */
package app.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

public final class ShareCallback implements FacebookCallback<Sharer.Result> {
    @Override
    public final void onCancel() {

    }

    @Override
    public final void onError(FacebookException error) {
        if (error != null)
            error.getMessage();
    }

    @Override
    public final void onSuccess(Sharer.Result result) {
    }
}
