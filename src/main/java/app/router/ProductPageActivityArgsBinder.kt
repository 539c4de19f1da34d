/*
 * A callable that sets an InfoBuilder's bundle to the stored ProductPageActivityArgs converted
 * with toBundle, replacing any earlier bundle.
 */
package app.router

import com.torlanix.base.router.args.ProductPageActivityArgs
import app.routing.InfoBuilder

class ProductPageActivityArgsBinder(private val args: ProductPageActivityArgs) : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.bundle = args.toBundle()
    }
}
