/*
 * Returns the PriceConverter object itself, for use as a lazy initializer.
 */
package app.search.viewmodel

import app.telremex.PriceConverter

object NewInstanceFactory : Function0<PriceConverter> {

    override fun invoke(): PriceConverter {
        return PriceConverter
    }
}
