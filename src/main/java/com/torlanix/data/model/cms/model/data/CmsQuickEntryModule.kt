package com.torlanix.data.model.cms.model.data

/**
 * A CMS quick entry module (QuickEntryA) (cms.item.CmsQuickEntryItem2): its entries (a picture,
 * its text and link each), laid out [rowCount] rows of [columnCount] a page when [isPagingEnable],
 * the texts shown when [isTextEnable], on [backgroundColor] inside the module's spacing.
 */
class CmsQuickEntryModule(
    val title: CmsTitle,
    val cmsSpaceInfo: CmsSpaceInfo,
    val backgroundColor: String,
    val quickEntryItems: List<CmsBannerMaterial>,
    val rowCount: Int,
    val columnCount: Int,
    val isPagingEnable: Boolean,
    val isTextEnable: Boolean,
)
