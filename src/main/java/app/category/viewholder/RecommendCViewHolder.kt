package app.category.viewholder

import android.view.View
import app.recommend2.RecommendC

/**
 * Holder type for RecommendC rows.
 */
class RecommendCViewHolder(itemView: View) : BaseViewHolder<RecommendC>(itemView)
