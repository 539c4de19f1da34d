/*
 * Read-only set of the sidebar's content sections, from categories and promotions to coupons,
 * activities and the referee flag. Every property is nullable, so readers must handle an absent
 * section as null.
 */
package app.sidebar

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion

interface SidebarContent {
    val categories: ArrayList<Category>?
    val promotions: ArrayList<Promotion>?

    val attributes: CmsSidebarInfo.Attributes?
    val couponList: PhpCouponList?
    val refereeEnabled: Boolean?
    val eCouponDetails: ArrayList<ECouponDetail>?
    val activityList: ArrayList<ActivityListData>?
}
