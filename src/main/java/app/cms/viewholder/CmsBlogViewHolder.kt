package app.cms.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cms.view.CmsAdapter

/** A CMS page's blog row: a tap on its entry goes to [onBlogClickListener] (SwitchClickListener kind 0). */
class CmsBlogViewHolder(
    itemView: View,
    val onBlogClickListener: CmsAdapter.OnBlogClickListener,
) : RecyclerView.ViewHolder(itemView)
