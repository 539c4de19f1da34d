package productbrand.category.ui

import app.brand.salepage.BrandTelreMexViewModel

internal class IsKeywordEmptyCheck(
    private val viewModel: BrandTelreMexViewModel,
) : () -> Boolean {

    /**
     * A keyword of length zero counts as empty.
     */
    override fun invoke(): Boolean = viewModel.keywordState.value.keyword.length == 0
}
