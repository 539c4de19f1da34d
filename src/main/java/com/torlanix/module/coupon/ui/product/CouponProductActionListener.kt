/*
 * Turns item actions from the coupon product list into navigation and dialogs for a
 * CouponProductFragment, which supplies the context, source tag, presenter and activity. Store and
 * detail clicks build routes and navigate at once. Category clicks open a category tree bottom
 * sheet, and its selection is written back to the fragment and the presenter. Sale page clicks
 * open a product page unless a restricted-product dialog is due first. Coupon use clicks branch on
 * the coupon's use type: App shows a confirmation dialog whose click handler is given this
 * listener and the coupon, and POSScan goes straight to startOfflineUse.
 */
package com.torlanix.module.coupon.ui.product

import android.os.Bundle
import app.categorytree.CategoryTreeItem
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.categorytree.CategoryTreeBottomSheetDialogFragment
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import com.torlanix.product.RestrictedProductDialog
import app.intent.RouteFactory
import app.settings.AppConfig
import coupon.dialog.CouponDialogs
import vallelor.Coupon2
import app.coupon.product.CouponActionClickListener
import coupon.util.CouponStrings
import couponuse.CouponUseType
import app.lorrovia.DialogClickListener2 as DialogClickListener
import couponroute.couponOfflineUseRoute
import app.route.contentRedirectRouteFull
import app.route.productPageRouteByIdFlag
import app.salepage.SalePage2

class CouponProductActionListener(
    private val fragment: CouponProductFragment
) : CouponProductAdapter.ItemActionListener {
    override fun onOfflineStoreClick() {
        // The configured minimum app version is the only argument packed into the location list
        // route's bundle, and the target is named by its class name string.
        val minAppVersion = AppConfig.minAppVersion
        val args = O2OLocationListFragmentArgs(minAppVersion)
        contentRedirectRouteFull(
            "com.torlanix.base.router.args.O2OLocationListFragment",
            args.toBundle(),
        ).navigate(fragment.context, null)
    }

    override fun onCouponDetailClick(coupon: Coupon2) {
        // The slave id is widened to Long, and the fragment's fromSource is forwarded as the
        // route's from value.
        RouteFactory.couponDetailRoute(
            couponId = coupon.couponId,
            slaveId = coupon.slaveId.toLong(),
            from = fragment.fromSource
        ).navigate(fragment.context, null)
    }

    override fun onCategoryClick(category: CategoryTreeItem) {
        val dialogFragment = CategoryTreeBottomSheetDialogFragment()
        // The selection is stored on the fragment before the presenter filters by its id, so the
        // fragment's category matches the id the presenter receives.
        dialogFragment.setOnSelectedCallback { selected ->
            fragment.category = selected
            fragment.presenter.selectCategory(selected.categoryId)
        }
        // The currently shown category id is passed to the sheet under this key.
        dialogFragment.arguments = Bundle().apply {
            putInt("key.category.tree.selected.id", category.categoryId)
        }
        dialogFragment.show(fragment.requireActivity().supportFragmentManager, "CouponCategory")
    }

    override fun onCouponUseClick(coupon: Coupon2) {
        // Use types other than App and POSScan match no branch, so the click does nothing for
        // them.
        when (coupon.useType) {
            CouponUseType.App -> {
                // Returns without showing anything when the fragment has no context.
                val context = fragment.context ?: return
                CouponDialogs.showOfflineCouponDialog(
                    context,
                    fragment.getString(CouponStrings.coupon_offline_dialog_confirm_use_msg),
                    CouponService.getOfflineUseWording(context, coupon),
                    CouponActionClickListener(this, coupon)
                )
            }
            CouponUseType.POSScan -> {
                startOfflineUse(coupon)
            }
        }
    }

    override fun onSalePageClick(salePage: SalePage2) {
        fun startSalePage() {
            // Shopping-cart origin is detected by comparing the fragment's source tag with this
            // literal, and the flag is passed to the product page route.
            val isFromShoppingCart = "arg_from_shopping_cart_ecoupon" == fragment.fromSource
            productPageRouteByIdFlag(salePage.salePageId, isFromShoppingCart).navigate(fragment.activity, null)
        }

        // The dialog is shown only for restricted sale pages whose shared LiveData does not hold
        // true, so a null value counts as not yet shown; every other case opens the page directly.
        if (salePage.isRestricted && RestrictedProductDialog.restrictedDialogShownLiveData.value != true) {
            val context = fragment.context ?: return
            val dialogClickListener = DialogClickListener(fragment, salePage, 1)
            RestrictedProductDialog.showRestrictedProductDialogWithDefaultNeg(context, dialogClickListener)
        } else {
            startSalePage()
        }
    }

    /**
     * Builds offline-use activity arguments from the coupon and navigates; it returns silently
     * when the fragment has no context.
     */
    fun startOfflineUse(coupon: Coupon2) {
        val context = fragment.context ?: return
        // The coupon type is always Discount and the store is left null here.
        val info = CouponOfflineUseActivityInfo(
            couponId = coupon.couponId,
            couponCode = coupon.slaveId.toLong(),
            couponType = CouponType.Discount,
            storeId = null,
            verificationType = coupon.useType.toCouponVerificationType(),
            isHistory = false,
        )
        // The display data comes from the same context that is used for navigation.
        val data = CouponOfflineUseDisplayData.fromCoupon(coupon, context)
        couponOfflineUseRoute(CouponOfflineUseActivityArgs(info, data)).navigate(context, null)
    }
}
