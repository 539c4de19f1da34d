package com.torlanix.data.model.cms.model.data

/**
 * One promotion of a CMS activity B module (a page of app.bundle.PromotionPagerAdapter): its name,
 * tag and period, the picture of one of its products; a tap opens the promotion's page, the
 * promotion engine's ([isPromotionEngine]) or the older one.
 */
class CmsPromotion(
    val id: Int,
    val name: String?,
    val tag: String?,
    val period: String,
    val imageUrl: String?,
    val isPromotionEngine: Boolean,
)
