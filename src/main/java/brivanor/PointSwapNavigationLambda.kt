/*
 * Opens the point swap relay web view with empty arguments, using host.context instead of the
 * passed context.
 */
package brivanor

import android.content.Context
import android.os.Bundle
import router.RouteBuilder

class PointSwapNavigationLambda(
    private val host: BrivaNorDataMapper
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        RouteBuilder.of(Bundle(), "com.torlanix.base.router.args.PointSwapRelayWebView")
            .navigate(host.context, null)
    }
}
