package com.torlanix.data.model.activity

/**
 * One of the shop's activities (events) as the sidebar lists them: its id and name
 * (app.sidebar.SidebarData fills it from the sidebar query's activity list).
 */
class ActivityListData {
    var activityId: Int? = null
    var activityName: String? = null
}
