/*
 * Holds the sidebar fields as nullable, mutable properties behind the SidebarContent interface.
 * For attributes, activities and the referee flag, a plain var stores the value and the interface
 * property reads it, so both names share one value. activityList and refereeEnabled are read-only
 * through the interface and can only be changed through activities and sidebarRefereeEnabled.
 */
package app.sidebar

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion

class SidebarDataModel : SidebarContent {
    var sidebarAttributes: CmsSidebarInfo.Attributes? = null
    /**
     * Setting this writes sidebarAttributes, which is the same field the mapper assigns.
     */
    override var attributes: CmsSidebarInfo.Attributes?
        get() = sidebarAttributes
        set(value) {
            sidebarAttributes = value
        }

    override var couponList: PhpCouponList? = null
    override var eCouponDetails: ArrayList<ECouponDetail>? = null
    override var promotions: ArrayList<Promotion>? = null
    override var categories: ArrayList<Category>? = null

    var activities: ArrayList<ActivityListData>? = null
    override val activityList: ArrayList<ActivityListData>?
        get() = activities

    var sidebarRefereeEnabled: Boolean? = null
    override val refereeEnabled: Boolean?
        get() = sidebarRefereeEnabled
}
