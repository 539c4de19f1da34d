package app.constants

import com.torlanix.data.model.promotion.v2.PromotionV2

/** The promotion list's title row (PromotionTitleViewHolder): the promotion whose name it shows. */
class PromotionTitleItem(@JvmField val promotion: PromotionV2)
