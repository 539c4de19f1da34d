/*
 * A callable that puts the stored ProductSpecChartWebActivityArgs into an InfoBuilder as a bundle
 * through toBundle, overwriting any earlier bundle.
 */
package app.router

import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import app.routing.InfoBuilder

class ProductSpecChartWebActivityArgsBinder(private val args: ProductSpecChartWebActivityArgs) : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.bundle = args.toBundle()
    }
}
