package com.torlanix.event

import com.torlanix.data.model.layout.LayoutTemplateData

/** Posted when a category list's header banner is tapped: the list opens what the banner links to. */
class SalePageHeadClickEvent(private val layoutData: LayoutTemplateData) {
    fun getLayoutTemplateData(): LayoutTemplateData = layoutData
}
