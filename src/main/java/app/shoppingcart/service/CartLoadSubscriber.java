/*
 * Takes the raw cart response string from the stream that ShoppingCartApi.launchCartDialog builds.
 * It passes the string to the shopping cart component, parses it as JSON into a ShoppingCartV4 and
 * hands the result to the optional load callback. A failure goes to ErrorHandler first. If an
 * error callback was given, it is then told of the failure, tagged with the API server host and
 * the code "101".
 */
package app.shoppingcart.service;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import app.errorcode.ErrorSerialFormat;
import app.errorhandling.ErrorHandler;
import app.errorhandling.LoggingDisposableSubscriber;
import app.binding.PairHolder;
import app.binding.ShoppingCartComponentHolder;
import json.GsonHolder;

import session.CartLoadCallback;
import session.ErrorCallback;

public final class CartLoadSubscriber extends LoggingDisposableSubscriber {
    /**
     * May be null; the response is still stored and parsed, and only the hand-off of the parsed
     * cart is skipped.
     */
    public final CartLoadCallback callback;
    /**
     * May be null, in which case a failure is reported only through ErrorHandler.
     */
    public final ErrorCallback errorCallback;

    public CartLoadSubscriber(CartLoadCallback callback, ErrorCallback errorCallback) {
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onNext(Object obj) {
        // The cast throws ClassCastException if the upstream emits anything other than a String.
        String response = (String) obj;
        // The raw response is stored as the cart before parsing, so it is kept even when the parse
        // throws.
        ((PairHolder) ShoppingCartComponentHolder.getShoppingCartComponent()).primary.showError(response);
        // Parsing runs before the null check on callback, so malformed JSON throws here even when
        // no callback was given.
        JsonElement item = new JsonParser().parse(response);
        if (callback != null) {
            // Gson maps the already parsed JSON tree, not the string, into ShoppingCartV4.
            callback.onCartLoaded(GsonHolder.getGson().fromJson(item, ShoppingCartV4.class));
        }
    }

    @Override
    public void onError(Throwable e) {
        ErrorHandler.handleError(e);
        if (errorCallback != null) {
            // The host and code "101" are the same for every failure of this load, whatever the
            // throwable is.
            errorCallback.onFailure(ErrorSerialFormat.ServiceHost.ApiServer, "101", e);
        }
    }
}
