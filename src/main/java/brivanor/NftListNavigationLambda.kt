/*
 * Opens the virtual product route in NFTList mode.
 */
package brivanor

import android.content.Context
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import app.redirect.RedirectType
import router.RouteBuilder

class NftListNavigationLambda(
    private val host: BrivaNorDataMapper
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        // The route uses host.context rather than the context passed to invoke.
        RouteBuilder.of(
            VirtualProductArgs(RedirectType.NFTList).toBundle(),
            "com.torlanix.base.router.args.virtualproduct.VirtualProduct"
        ).navigate(host.context, null)
    }
}
