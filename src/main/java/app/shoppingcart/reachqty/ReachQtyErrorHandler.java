package app.shoppingcart.reachqty;

import android.content.Context;

import com.torlanix.base.agatha.AgathaLogger;
import com.torlanix.module.shoppingcart.ui.daldenex.reachqty.ShoppingCartReachQtyFragment;

import app.agatha.AgathaErrorData;
import app.errorcode.ErrorSerialFormat.ServiceHost;
import app.shoppingcart.service.ErrorMessageFormatter;
import app.util.GridContent;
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
        // A null service host means the failure is dropped with no toast and no report.
        if (null != serviceHost) {
            String message = ErrorMessageFormatter.format(serviceHost, error);
            UiHelper.showErrorToast(fragment.getContext(), message);

            // HTTP failures are also reported; problems while reporting are ignored
            try {
                if (e instanceof HttpException) {
                    AgathaErrorData data = GridContent.createErrorData((HttpException) e, message);
                    Context context = fragment.requireContext();
                    AgathaLogger.Holder.INSTANCE.get(context).logApiError(data.category, data.title, data.message, data.detail, data.extra);
                }
            } catch (Exception ignore) {
            }
        }
    }
}
