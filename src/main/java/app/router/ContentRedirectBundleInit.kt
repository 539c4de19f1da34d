/*
 * Fills a route's InfoBuilder bundle from the ContentRedirectActivityArgs kept since construction.
 */
package app.router

import app.routing.InfoBuilder
import com.torlanix.base.router.args.ContentRedirectActivityArgs

internal class ContentRedirectBundleInit(private val args: ContentRedirectActivityArgs) :
    (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        // toBundle runs on each invoke.
        info.bundle = args.toBundle()
    }
}
