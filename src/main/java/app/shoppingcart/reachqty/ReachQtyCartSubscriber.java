/*
 * Receives the cart as a JSON string, caches the raw text on the fragment, parses it into a
 * ShoppingCartV4 and hands the result to the load callback. Any error from the stream goes to the
 * error callback with the API server host and the code "101".
 */
package app.shoppingcart.reachqty;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.module.shoppingcart.ui.daldenex.reachqty.AbsShoppingCartReachQtyFragment;
import com.torlanix.module.shoppingcart.ui.daldenex.reachqty.ShoppingCartReachQtyFragment;

import app.errorcode.ErrorSerialFormat.ServiceHost;
import app.errorhandling.LoggingDisposableSubscriber;
import app.json.GsonHolder;
import session.CartLoadCallback;
import session.ErrorCallback;

/**
 * Subscriber for loading cart asynchronously
 */
public final class ReachQtyCartSubscriber extends LoggingDisposableSubscriber {

    public final AbsShoppingCartReachQtyFragment fragment;
    public final CartLoadCallback loadCallback;
    public final ErrorCallback errorCallback;

    public ReachQtyCartSubscriber(AbsShoppingCartReachQtyFragment fragment,
                                  ShoppingCartReachQtyFragment.CartLoadHandler loadCallback,
                                  ReachQtyErrorHandler errorCallback) {
        this.fragment = fragment;
        this.loadCallback = loadCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onError(Throwable e) {
        errorCallback.onFailure(ServiceHost.ApiServer, "101", e);
    }

    @Override
    public void onNext(Object o) {
        // The raw string is cached before parsing, so it is stored even if parsing or mapping then
        // throws.
        fragment.cartCache.setCartJson((String) o);
        // Each item is cast to String; an item of another type throws ClassCastException here.
        JsonElement shoppingCart = new JsonParser().parse((String) o);
        ShoppingCartV4 shoppingCartV4 = GsonHolder.getGson().fromJson(shoppingCart, ShoppingCartV4.class);
        // The load callback may be null, in which case the parsed cart is simply dropped.
        if (null != loadCallback) {
            loadCallback.onCartLoaded(shoppingCartV4);
        }
    }
}
