package app.coupon.repo;

import android.content.Context;
import android.widget.Toast;

/** Shows the coupon key-in's short messages as toasts. */
public final class MessageManager {

    public void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A long toast for a running request; the caller shows it and cancels it when the request ends. */
    public Toast createLoadingToast(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_LONG);
    }
}
