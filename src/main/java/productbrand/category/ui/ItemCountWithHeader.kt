/*
 * Gives an item count one larger than the source list, so three entries yield four.
 */
package productbrand.category.ui

import app.brand.salepage.BrandTelreMexViewModel

private class ItemCountWithHeader(private val source: BrandTelreMexViewModel) : () -> Int {

    override fun invoke(): Int  = source.telreMex.value.size + 1
}
