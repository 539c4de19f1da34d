/*
 * Fetches sale-page info for one tapped item and routes on its status. A normal page goes straight
 * to the cart or to SKU selection. A sold-out page shows its status, or SKU selection when a
 * back-in-stock alert applies. Not-started, unlisted and closed pages show their status. Any other
 * return code shows an error toast. Anything thrown is sent to ErrorHandler only when reportError
 * is true. The builder's text is passed unchanged to each view call.
 */
package app.promotion2

import app.cart.item.SalePageItem
import app.errorhandling.ErrorHandler
import app.navigation.ToastUtils
import app.resource.StringResources
import app.settings.AppConfig
import app.settings.SoldOutActionType
import payment.SalePageStatus

internal suspend fun PromoteDetailPresenter.addProductCoroutine(
    reportError: Boolean,
    salePageItem: SalePageItem,
    listPosition: Int,
    builder: StringBuilder,
) {
    try {
        val salePageWrapper = repository.fetchSalePageV2Info(salePageItem)
        view.hideLoading()
        if (salePageWrapper.salePageV2InfoReturnCode == "API0001") {
            // valueOf throws if statusDef names no constant; the catch below handles that.
            val status = SalePageStatus.valueOf(salePageWrapper.statusDef)
            when (status) {
                SalePageStatus.Normal -> {
                    // Items are added directly only when neither the page has SKUs nor SKU mode is
                    // enabled. For example, hasSKU false with isSkuEnabled true still opens
                    // selection.
                    if (!salePageWrapper.hasSKU() && !AppConfig.isSkuEnabled()) {
                        view.addToCart(salePageWrapper, salePageItem, listPosition, builder.toString())
                    } else {
                        view.showSkuSelection(listPosition, salePageWrapper, builder.toString())
                    }
                }

                SalePageStatus.SoldOut -> {
                    val soldOutType = SoldOutActionType.from(salePageWrapper.soldOutActionType)
                    // Selection opens only for a back-in-stock alert when SKUs apply, from the
                    // page or the config; every other sold-out case shows the status.
                    if (!(soldOutType == SoldOutActionType.BACK_IN_STOCK_ALERT && (salePageWrapper.hasSKU() || AppConfig.isSkuEnabled()))) {
                        view.showSalePageStatus(SalePageStatus.valueOf(salePageWrapper.statusDef))
                    } else {
                        view.showSkuSelection(listPosition, salePageWrapper, builder.toString())
                    }
                }

                SalePageStatus.NoStart, SalePageStatus.UnListing, SalePageStatus.IsClosed -> {
                    view.showSalePageStatus(SalePageStatus.valueOf(salePageWrapper.statusDef))
                }
                else -> {
                    // do nothing
                }
            }
        } else {
            // getContext may be null; the message lookup is safe-called so a missing context
            // doesn't throw here.
            ToastUtils.show(
                view.getContext(),
                view.getContext()?.getString(StringResources.salepage_error_message)
            )
        }
    } catch (e: Throwable) {
        // With reportError false, failures are swallowed without notice.
        if (reportError) {
            ErrorHandler.handle(e)
        }
    }
}
