package cart;

import app.errorhandling.LoggingDisposableSubscriber;
import io.reactivex.functions.Action;

/**
 * Receives the cart's shipping settings load (the shop's pay/shipping display settings zipped with
 * its pay type channel list) and tells the callback the settings are loaded; errors go to
 * ErrorHandler.
 */
public final class ShippingSettingsSubscriber extends LoggingDisposableSubscriber<Object> {
    private final Action callback;

    public ShippingSettingsSubscriber(Action callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(Object settings) {
        try {
            callback.run();
        } catch (Exception e) {
            onError(e);
        }
    }
}
