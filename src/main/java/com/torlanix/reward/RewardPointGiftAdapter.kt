package com.torlanix.reward

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringIds
import com.torlanix.data.model.reward.RewardPointGiftList

/**
 * The rows of [RewardPointGiftListFragment]: one text row per gift, showing its point cost (the
 * only gift field the tree reads).
 */
class RewardPointGiftAdapter(private val gifts: List<RewardPointGiftList>) :
    RecyclerView.Adapter<RewardPointGiftAdapter.GiftViewHolder>() {

    class GiftViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** Told which gift row was tapped (PxInstallNextTimeClickListener's other kind). */
    interface OnItemClickListener {
        fun onGiftListClick(gift: RewardPointGiftList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return GiftViewHolder(text)
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        val gift = gifts[position]
        holder.text.text = "${gift.point} ${holder.text.context.getString(StringIds.points)}"
    }

    override fun getItemCount(): Int = gifts.size
}
