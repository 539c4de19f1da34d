/*
 * Maps any promotion data to the constant key "ads", so every input gets the same key.
 */
package productbrand.category.ui

import brand.BrandPromotionData

internal class AdsKeyProvider : Function1<BrandPromotionData, String> {

    override fun invoke(data: BrandPromotionData): String = "ads"

    companion object {
        val INSTANCE = AdsKeyProvider()
    }
}
