package app.category.viewholder

import android.view.View
import android.widget.TextView
import app.recommend2.RecommendBHeader
import app.resource.ViewIds

class RecommendBViewHolder(itemView: View) : BaseViewHolder<RecommendBHeader>(itemView) {
    /**
     * Both lookups run once at construction; a layout lacking either id fails here.
     */
    val titleView: TextView = itemView.findViewById(ViewIds.recommend_b_title)
    val copyRightView: TextView = itemView.findViewById(ViewIds.copy_right)
}
