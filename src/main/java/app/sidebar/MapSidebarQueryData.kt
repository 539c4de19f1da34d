/*
 * Turns one sidebar query result into a SidebarData by copying its fields into new parameters,
 * then calls refreshSidebar with false before returning it.
 */
package app.sidebar

import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery

internal val MapSidebarQueryData: (Android_getSidebarQuery.Data) -> SidebarData = { data ->
    SidebarData(
        SidebarData.SidebarParams().also { parameters ->
            with(parameters) {
                cmsSidebarInfo = data.cmsSidebarInfo
                couponList = data.couponList
                // A null list becomes an empty list, so these two fields are never null here; flag
                // is not set on this path.
                shopECouponLists = data.shopECouponList?.toList() ?: emptyList()
                shopCategoryListV2 = data.shopCategoryListV2
                shopIntroduction = data.shopIntroduction
                activityLists = data.activityList?.toList() ?: emptyList()
            }
        }
    )
        .also { response ->
            response.refreshSidebar(false)
        }
}
