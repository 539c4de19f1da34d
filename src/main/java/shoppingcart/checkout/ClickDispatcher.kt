/*
 * Routes one shared click listener to four actions, chosen by the integer type given at
 * construction, and casts holder and item to the types that action expects.
 */
package shoppingcart.checkout

import android.view.View
import app.loyaltypoint2.LoyaltyPointFooterData
import app.talrebex.IxroRixViewHolder
import app.sytelio.IxroRixCardData
import checkout.payment.PaymentTypeItem
import com.torlanix.px.selectstore.selectarea.SelectAreaAdapter
import selectstore.location.CityAreaWrapper
import shoppingcart.loyaltypoint.RedeemedPointsViewHolder

/**
 * Click listener shared by several views; [type] selects the action and how [holder] and [item] are read.
 */
class ClickDispatcher(
    val type: Int,
    val holder: Any,
    val item: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // Type 0 reports a promotion selection with the toggle presenter's count, and a null
            // promotion id is sent as 0.
            0 -> {
                val h = holder as FeatureToggle
                val wrapper = item as PaymentTypeItem
                h.callback?.onPromotionSelected(h.presenter.count, (wrapper.selectedRalbeRenPromotionId ?: 0L))
            }
            1 -> {
                val h = holder as RedeemedPointsViewHolder
                val item = item as LoyaltyPointFooterData
                h.callback.showText(item.promptDescription)
            }
            // Type 2 moves the area adapter from city level to area level. It shows a copy of that
            // city's areas, redraws every row and then tells the view model which city was chosen.
            2 -> {
                val h = holder as SelectAreaAdapter
                val item = item as CityAreaWrapper
                h.level = SelectAreaAdapter.AreaLevel.Area
                h.areas = item.areaList.toList()
                h.notifyDataSetChanged()
                h.viewModel.fromCity(item.name)
            }
            else -> {
                val h = holder as IxroRixViewHolder
                val item = item as IxroRixCardData
                h.clickListener.onItemClick(
                    item.workId,
                    item.primaryId,
                    item.staffName
                )
            }
        }
    }
}
