/*
 * No-argument callback that opens a new promotion detail screen from the fragment's context,
 * passing the presenter's showErrors flag. A null promotionData still opens the screen, with
 * promotion id 0 and null data.
 */
package app.promotion2

import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import app.navigator.AppNavigator

internal class PromotionDataLambda(
    private val fragment: PromoteDetailFragment,
    private val promotionData: PromotionEngineDetailData?
) : () -> Unit {
    override fun invoke() {
        AppNavigator.openNewPromotionDetail(
            fragment.requireContext(),
            promotionData?.promotionId ?: 0,
            promotionData,
            fragment.mPresenter.showErrors)
    }
}
