package com.torlanix.data.model.cms.attribute.customsidebar

/** The CMS sidebar's custom link menu: its title and its first-level links. */
class CustomMenu {
    val title: Title = Title()
    var customSideBarFirstLevel: ArrayList<CustomSideBarFirstLevel>? = null

    class Title {
        var text: String? = null
    }
}
