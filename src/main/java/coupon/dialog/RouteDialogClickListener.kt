/*
 * A dialog button listener that navigates to a fixed route when clicked, whichever button is
 * pressed. Arrival is reported to the optional callback through RouteCallbackWrapper.
 */
package coupon.dialog

import android.content.Context
import android.content.DialogInterface
import com.torlanix.nineyirouter.RouteMeta

class RouteDialogClickListener(
    private val route: RouteMeta,
    private val context: Context,
    private val callback: ((RouteMeta) -> Unit)?,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        route.navigate(context, RouteCallbackWrapper(callback))
    }
}
