package com.torlanix.reward

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringIds
import app.telmetix.PxInstallNextTimeClickListener
import com.torlanix.data.model.reward.RewardPointGiftList

/**
 * The rows of [RewardPointGiftListFragment]: one text row per gift, showing its name and point cost; a
 * tapped row tells [listener] (PxInstallNextTimeClickListener's gift kind).
 */
class RewardPointGiftAdapter(private val gifts: List<RewardPointGiftList>, private val listener: OnItemClickListener? = null) :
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
        holder.text.text = "${gift.name.orEmpty()} ${gift.point} ${holder.text.context.getString(StringIds.points)}".trim()
        holder.text.setOnClickListener(PxInstallNextTimeClickListener(1, listener, gift))
    }

    override fun getItemCount(): Int = gifts.size
}
