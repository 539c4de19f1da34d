package productbrand.category.ui

import app.brand.salepage.BrandTelreMexViewModel

internal class IsKeywordEmptyCheck(
    private val viewModel: BrandTelreMexViewModel,
) : () -> Boolean {

    /**
     * A brand name of length zero counts as empty: the shop has no such brand.
     */
    override fun invoke(): Boolean = viewModel.headerInfo.value.brandDisplayName.length == 0
}
