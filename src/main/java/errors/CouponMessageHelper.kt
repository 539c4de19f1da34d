package errors

import android.content.Context
import app.errorhandling.ErrorHandler

/** Shows the coupon centre's failed calls (the list page's ShowErrors event). */
object CouponMessageHelper {
    /** Each error goes to the app's error handler, which shows what the shopper should see. */
    fun showErrorMessages(context: Context, errors: List<Throwable>) {
        errors.forEach { ErrorHandler.handleError(it) }
    }
}
