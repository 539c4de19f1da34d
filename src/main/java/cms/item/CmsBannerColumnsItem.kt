package cms.item

/** The banner row in columns (app.cms.viewholder.CmsBannerViewHolder2's row): the six-column banner item. */
typealias CmsBannerColumnsItem = CmsItemBannerF_6Columns
