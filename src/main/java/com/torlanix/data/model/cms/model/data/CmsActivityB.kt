package com.torlanix.data.model.cms.model.data

/**
 * A CMS activity B module (ActivityB): its promotions ([cmsPromotionList]) in a pager, under the
 * module's title, inside its spacing (cms.item.CmsActivityBItem, app.cms.viewholder.CmsCyleTia).
 */
class CmsActivityB(
    val title: CmsTitle,
    val cmsSpaceInfo: CmsSpaceInfo,
    val cmsPromotionList: List<CmsPromotion>,
)
