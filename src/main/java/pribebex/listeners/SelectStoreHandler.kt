/*
 * Provides three callbacks, each of which casts host to the type it needs. onFailure shows an
 * error toast on the shopping-cart activity and, for HTTP failures, logs the details through
 * AgathaLogger. onConfigureTab sets the title, and for some tabs an icon, of each store-selection
 * tab based on the fragment's tabTypes.
 */
package pribebex.listeners

import androidx.core.content.ContextCompat
import app.errorcode.ErrorSerialFormat
import app.resource.DrawableIds
import app.resources.ColorRes2
import app.resources.StringIds
import app.shoppingcart.service.ServiceErrorMessage
import app.theme.DimensionUtils
import app.theme.TextIconUtils
import app.util.UiHelper
import app.util.toErrorInfo
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.agatha.AgathaLogger
import com.torlanix.module.coupon.ui.point.PribeBexExchangeAdapter
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import com.torlanix.px.selectstore.SelectRetailStoreFragment.TabType
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.px.selectstore.history.HistoryRetailStore
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupListFragment
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment
import retrofit2.HttpException
import session.ErrorCallback

/**
 * The host must be ShoppingCartActivity when onFailure is called and SelectRetailStoreFragment
 * when onConfigureTab is called; otherwise the cast throws ClassCastException.
 */
class SelectStoreHandler(val host: Any) : PribeBexExchangeAdapter.ItemListener, ErrorCallback, TabLayoutMediator.TabConfigurationStrategy {
    override fun onFailure(serviceHost: ErrorSerialFormat.ServiceHost, errorCode: String, error: Throwable?) {
        (host as ShoppingCartActivity).apply {
            // The message is looked up from the service host and error code and is shown before
            // any logging happens.
            val message = ServiceErrorMessage.getMessage(serviceHost, errorCode)
            UiHelper.showErrorToast(this, message)
            // Any exception raised while building or sending the log entry is caught, so logging
            // can never undo the toast the user already saw.
            try {
                // Only an HttpException is logged; a null error or any other error gets the toast
                // alone.
                if (error is HttpException) {
                    val info = error.toErrorInfo(message)
                    AgathaLogger.getLogger(this).logError(info.code, info.endPoint, info.method, info.message, info.traceId)
                }
            } catch (ex: Exception) {
                // Failures while reporting the error are ignored
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        (host as SelectRetailStoreFragment).apply {
            // The position indexes into tabTypes, and findTabType maps that entry to a TabType.
            // Any type other than the four handled here leaves the tab as it is.
            when(TabType.findTabType(tabTypes[position])){
                TabType.DELIVERY->{
                    tab.text = getString(RetailStoreAddressSelectFragment.DELIVERY_TAB_TITLE)
                    // An icon needs a context, so when context is null the tab gets its text but
                    // no icon.
                    context?.let {
                        // The icon size is 18dp converted to pixels with the fragment's display
                        // metrics, and both color arguments use cms_color_black_40.
                        tab.icon = TextIconUtils.createIconStateDrawable(
                            it,
                            StringIds.icon_delivery_scooter_frame,
                            null,
                            DimensionUtils.dpToPx(18f, resources.displayMetrics),
                            0,
                            ContextCompat.getColor(it, ColorRes2.cms_color_black_40),
                            ContextCompat.getColor(it, ColorRes2.cms_color_black_40),
                            42
                        )
                    }
                }
                TabType.PICKUP->{
                    tab.text = getString(RetailStorePickupListFragment.PICKUP_TAB_TITLE)
                    context?.let{
                        tab.icon = ContextCompat.getDrawable(it, DrawableIds.ic_store)
                    }
                }
                // Area and history tabs get a title only, with no icon.
                TabType.AREA->{
                    tab.text = getString(SelectAreaFragment.AREA_TAB_TITLE)
                }
                TabType.HISTORY->{
                    tab.text = getString(HistoryRetailStore.HISTORY_TAB_TITLE)
                }
                else->{}
            }
        }
    }
}
