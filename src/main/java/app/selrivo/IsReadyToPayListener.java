package app.selrivo;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import payment.callback.PaymentResultListener;

/**
 * Forwards the readiness result; an empty message means no error.
 */
public final class IsReadyToPayListener implements OnCompleteListener<Boolean> {
    public final PaymentResultListener listener;

    public IsReadyToPayListener(PaymentResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        PaymentResultListener result = this.listener;

        try {
            // Exceptions other than ApiException propagate out of the listener.
            boolean isExecutePayment = task.getResult(ApiException.class);
            if (isExecutePayment) {
                result.onResult("", true);
            } else {
                result.onResult("", false);
            }
        } catch (ApiException e) {
            // The status code is turned into its readable name for the message.
            String message = CommonStatusCodes.getStatusCodeString(e.getStatusCode());
            result.onResult(message, false);
        }
    }
}
