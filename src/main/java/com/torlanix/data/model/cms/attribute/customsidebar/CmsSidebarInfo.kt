package com.torlanix.data.model.cms.attribute.customsidebar

/**
 * The CMS sidebar settings: which menus (categories, activities, custom links) are switched on,
 * the activity menu's title and caption, and the custom link menu.
 */
class CmsSidebarInfo {

    class Attributes {
        var categoryMenuSwitch: MenuSwitch? = MenuSwitch()
        var activityMenuSwitch: MenuSwitch? = MenuSwitch()
        var customLinkListMenuSwitch: MenuSwitch? = MenuSwitch()
        var activityMenu: ActivityMenu? = ActivityMenu()
        var customLinkListMenu: CustomMenu? = null
    }

    /** A menu's on/off switch; null when the CMS does not say. */
    class MenuSwitch {
        var isTurnOn: Boolean? = null
    }

    class ActivityMenu {
        var title: String? = null
        var caption: String? = null
    }
}
