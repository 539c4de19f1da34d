/*
 * Handles a tap according to a numeric type. Type 0 sends a product card item to
 * CmsProductAHolder's callback. Type 1 navigates to the destination chosen for a layout template,
 * using the login view's context. Type 2 records and hides a promotion tab hint, and any other
 * type reports a sale page click to the item view's listener.
 */
package app.cms.viewholder

import android.view.View
import app.navigator.AppNavigator
import app.settings.AppConfig
import cms.item.CmsProductCardItem
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.module.shoppingcart.ui.daldenex.salepage.SalePageItemView
import login.LoginMainViewImpl
import app.navigation.NavigatorHolder
import session.SalePageWrapper2

class MultiTypeClickListener(
    private val type: Int,
    private val target: Any?,
    private val payload: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The type decides how target and payload are cast, so a wrong pairing throws
        // ClassCastException when tapped.
        when (type) {
            0 -> {
                val holder = target as CmsProductAHolder
                holder.productCallback.onProductClick(payload as CmsProductCardItem)
            }

            1 -> {
                val data = target as LayoutTemplateData
                val loginView = payload as LoginMainViewImpl
                // Nothing happens when no navigator is set or when classifyLayoutTemplate returns
                // null.
                val navigator = NavigatorHolder.navigator
                if (navigator != null) {
                    navigator.classifyLayoutTemplate(data, AppConfig.getShopId())
                        ?.navigate(loginView.context)
                }
            }

            2 -> {
                val fragment = target as PromoteDetailFragment
                val promotionEngineType = payload as PromotionEngineTypeEnum?
                if (promotionEngineType != null) {
                    if (fragment.tabHintLayout.visibility == View.VISIBLE) {
                        // remembers that the tab hint was shown, then hides it
                        fragment.mPresenter.setTabHintShown(promotionEngineType)
                        fragment.tabHintLayout.visibility = View.GONE
                    }
                }
            }

            else -> {
                (target as SalePageItemView).mListener?.onSalePageItemClick((payload as SalePageWrapper2).salePage)
            }
        }

    }

}
