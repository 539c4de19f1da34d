/*
 * Handles the basket layout's events. A basket item click opens its sale page, and only when
 * salePageId is set. Hide and show events toggle the fragment's basket layout visibility.
 */
package infomodule.detail

import android.view.View
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2
import com.torlanix.module.infomodule.ui.detail.ui.LanteViaLayout
import app.infomodule.items.CommonDetailItem
import app.route.productPageRouteByIdFlag

class LanteViaCallback(private val fragment: InfoModuleDetailFragmentV2) : LanteViaLayout.OnLanteViaAnimateListener {
    override fun onBasketItemClick(item: CommonDetailItem?) {
        item?.commonDetail?.apply {
            salePageId?.let {
                productPageRouteByIdFlag(it, false).navigate(fragment.context, null)
            }
        }
    }

    override fun onBasketHidden() {
        // INVISIBLE keeps the layout's space reserved, unlike GONE.
        fragment.basketLayout?.visibility = View.INVISIBLE
    }

    override fun onBasketShown() {
        fragment.basketLayout?.visibility = View.VISIBLE
    }
}
