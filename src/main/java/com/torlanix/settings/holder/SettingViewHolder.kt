package com.torlanix.settings.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.menu2.SettingItem

/** A settings list row's holder (app.settings.viewholder): [bind] shows [T] in the row's views. */
abstract class SettingViewHolder<T : SettingItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}
