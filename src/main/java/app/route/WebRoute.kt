/*
 * Builds web view routes; the key argument becomes the url of WebActivityArgs.
 */
package app.route

import android.os.Bundle
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta

fun webRoute(
    bundle: Bundle,
    key: String
): RouteMeta = routing.webViewContentRoute(
    WebActivityArgs(
        url = key,
        bundle = bundle
    )
)

/**
 * Opens url with an empty bundle.
 */
fun webRouteByUrl(url: String): RouteMeta {
    return webRoute(Bundle(), url)
}
