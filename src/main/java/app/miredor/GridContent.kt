/*
 * Computes the card's enable state as a triple of three values: whether it is coming soon with a
 * selling start still in the future, whether it is sold out, and its sold-out action type; the
 * triple is also saved to viewModel.enableState.
 */
package app.miredor

import app.settings.SoldOutActionType
import java.util.Calendar

class GridContent(private val viewModel: FavButtonViewModel) : (ProductCardEntity?) -> Triple<Boolean, Boolean, SoldOutActionType?> {
    override fun invoke(it: ProductCardEntity?): Triple<Boolean, Boolean, SoldOutActionType?> =
        Triple(
            it?.isComingSoon == true && it.sellingStartDateTime?.toDate()?.time!! > Calendar.getInstance().timeInMillis,
    it!!.isSoldOut,
    it.soldOutActionType
    ).also { viewModel.enableState = it }
}
