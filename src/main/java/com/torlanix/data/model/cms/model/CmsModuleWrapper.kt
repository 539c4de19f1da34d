package com.torlanix.data.model.cms.model

import cms.item.ViewItem

/**
 * One row of a CMS page as the page's list shows it: the view type that picks the row's layout and
 * the parsed data it binds. A module gives one or more rows (its title, then its content).
 */
class CmsModuleWrapper<T>(
    private val viewType: Int,
    @JvmField val data: T,
) : ViewItem<T> {
    override fun getType(): Int = viewType
}
