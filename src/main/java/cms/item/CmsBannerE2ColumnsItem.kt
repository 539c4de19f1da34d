package cms.item

/** The two-column banner's row (app.cms.viewholder.CmsBannerHolder's): BannerE's item. */
typealias CmsBannerE2ColumnsItem = CmsItemBannerE_2Columns
