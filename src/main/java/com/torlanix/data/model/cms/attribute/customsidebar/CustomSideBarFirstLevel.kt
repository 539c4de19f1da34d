package com.torlanix.data.model.cms.attribute.customsidebar

/** A custom sidebar link: its text, its URL and the links below it (null when it has none). */
class CustomSideBarFirstLevel {
    var text: String? = null
    var linkUrl: String? = null
    var childList: ArrayList<CustomSideBarFirstLevel>? = null
}
