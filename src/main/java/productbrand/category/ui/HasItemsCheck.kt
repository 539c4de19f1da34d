/*
 * Returns true only when the view model's current item list holds at least one item.
 */
package productbrand.category.ui

import app.brand.salepage.BrandTelreMexViewModel

internal class HasItemsCheck(
    private val viewModel: BrandTelreMexViewModel,
) : () -> Boolean {

    override fun invoke(): Boolean = viewModel.items.value.isEmpty().not()
}
