/*
 * Gives an item a new Bundle holding the route info's bundle and then the route's arguments, so
 * arguments win on duplicate keys.
 */
package app.routing

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta

internal class RouteInfoBundleBuilder(private val meta: RouteMeta): (BundleItem) -> Unit {
  override fun invoke(item: BundleItem) {
    val bundle = Bundle()
    bundle.putAll(meta.info.bundle)
    bundle.putAll(meta.arguments)
    item.bundle = bundle
  }
}
