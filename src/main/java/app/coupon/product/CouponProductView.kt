/*
 * Callbacks that drive the coupon product screen: loading, empty and retry states, category and
 * collection lists, the coupon itself, the results of collecting it, and messages. Here,
 * CategoryListFunction shows the root category and then calls either showCategories or
 * showCategoryEmpty.
 */
package app.coupon.product

import app.salepage.SalePage2
import com.torlanix.data.model.category.Category
import com.torlanix.module.coupon.service.CollectCouponException
import vallelor.Coupon

internal interface CouponProductView {
    fun showLoading()
    fun hideLoading()
    fun showEmptyView()
    fun hideEmptyView()
    /**
     * CategoryListFunction calls this only for a non-empty list and a coupon the presenter does
     * not report as non-processed.
     */
    fun showCategories(categoryList: List<Category>)
    fun showCollections(telreMex: List<SalePage2>, memberCollectionEnabled: Boolean)
    fun showNoCategory()
    fun hideCategory()
    fun onRefresh()
    fun showDetailLoading()
    fun dismissDialog()

    /**
     * CategoryListFunction calls this for an empty category list or a non-processed coupon, after
     * the root category has been shown.
     */
    fun showCategoryEmpty()
    fun showCouponCollected(coupon: Coupon)
    fun showRetry()
    fun showCategory(category: Category)
    fun showCoupon(coupon: Coupon)
    fun showCouponList()
    fun setCollectEnabled(enabled: Boolean)
    fun showLoginDialog()
    fun showMessage(message: String)
    fun showToast(message: String)
    fun setCouponCount(couponCount: Int)
    fun showCollectError(e: CollectCouponException)
    fun showMemberCollectionIds(collectionIds: List<String>)
    fun onCouponRedeemed(coupon: Coupon)

    /** The coupon's share link is made and its share sheet opens (the presenter's triggerShare). */
    fun onShareLinkCreated()
}
