/*
 * Plain view holder typed for RecommendBLoading items; holds no views.
 */
package app.category.viewholder

import android.view.View
import recommenditem.RecommendBLoading

class RecommendCViewHolder(itemView: View) : BaseViewHolder<RecommendBLoading>(itemView)
