package app.constants

import com.torlanix.data.model.promotion.v2.PromotionV2

/** The promotion list's rules row (PromotionRulesViewHolder): the promotion whose conditions it writes. */
class PromotionItemData(@JvmField val promotionModel: PromotionV2)
