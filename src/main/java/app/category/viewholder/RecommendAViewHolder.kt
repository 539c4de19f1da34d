/*
 * Plain view holder for RecommendA rows; it holds no views itself.
 */
package app.category.viewholder

import android.view.View
import app.recommend2.RecommendA

class RecommendAViewHolder(itemView: View) : BaseViewHolder<RecommendA>(itemView)
