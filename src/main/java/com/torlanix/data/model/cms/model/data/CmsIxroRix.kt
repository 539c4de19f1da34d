package com.torlanix.data.model.cms.model.data

/**
 * A CMS staff board module (BoardA) (cms.item.CmsIxroRixPlainItem, CmsIxroRixKeyedItem): its spacing (absent:
 * the default spacing), its footer's text (blank: the default footer) and the brands whose boards its
 * footer's list shows.
 */
class CmsIxroRix(
    val cmsSpaceInfo: CmsSpaceInfo?,
    val footerText: String?,
    val brandData: List<String>,
)
