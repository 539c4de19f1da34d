/*
 * Handles reach-quantity load failures. It shows a toast with the message looked up for the
 * service host and error code. For HTTP errors it also logs the code, endpoint, method, message
 * and trace id through AgathaLogger.
 */
package app.shoppingcart.reachqty;

import android.content.Context;

import com.torlanix.base.agatha.AgathaLogger;
import com.torlanix.module.shoppingcart.ui.daldenex.reachqty.ShoppingCartReachQtyFragment;

import app.error.ErrorInfo;
import app.errorcode.ErrorSerialFormat.ServiceHost;
import app.shoppingcart.service.ServiceErrorMessage;
import app.util.NetworkErrorKt;
import app.util.UiHelper;
import session.ErrorCallback;

import retrofit2.HttpException;

public final class ReachQtyErrorHandler implements ErrorCallback {

    public final ShoppingCartReachQtyFragment fragment;

    public ReachQtyErrorHandler(ShoppingCartReachQtyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ServiceHost serviceHost, String error, Throwable e) {
        // With a null serviceHost nothing is shown and nothing is logged.
        if (null != serviceHost) {
            String message = ServiceErrorMessage.getMessage(serviceHost, error);
            UiHelper.showErrorToast(fragment.getContext(), message);

            // HTTP failures are also reported; problems while reporting are ignored
            try {
                if (e instanceof HttpException) {
                    ErrorInfo data = NetworkErrorKt.toErrorInfo((HttpException) e, message);
                    // requireContext throws when the fragment has no context. The surrounding
                    // catch swallows that, after the toast has already been attempted.
                    Context context = fragment.requireContext();
                    AgathaLogger.get(context).logError(data.getCode(), data.getEndPoint(), data.getMethod(), data.getMessage(), data.getTraceId());
                }
            } catch (Exception ignore) {
            }
        }
    }
}
