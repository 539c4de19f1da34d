package app.constants

import com.torlanix.data.model.promotion.v2.PromotionV2

/** The promotion list's countdown row (CountdownViewHolder): the promotion whose end it counts down to. */
class CountdownItem(@JvmField val promotion: PromotionV2)
