/*
 * Each call returns the PriceConverter object itself.
 */
package app.brand.salepage

import app.telremex.PriceConverter

object SalePageFactory : () -> PriceConverter {
    override fun invoke(): PriceConverter = PriceConverter
}
