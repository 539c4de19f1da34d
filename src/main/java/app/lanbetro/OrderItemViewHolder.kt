/*
 * Binds a generic list row from CommonItemData. The title is always set, while the subtitle,
 * icon-font glyph and tag are each shown only when their string is non-empty. When the item
 * carries an onItemClick callback, the whole row becomes clickable through a
 * TaggedActionClickListener and the navigation icon appears.
 */
package app.lanbetro

import android.view.View

import app.cms.viewholder.TaggedActionClickListener
import app.theme.ColorThemeManager
import app.ui.binding.CommonItemBinding

import brivanor.BrivaNorViewHolder
import app.ui.list.ListItem
import app.brivanor.items.CommonItemData

class OrderItemViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {
    private val binding = CommonItemBinding.bind(itemView)

    override fun bind(data: ListItem) {
        if (data !is CommonItemData) return
        val mainTitle = data.mainTitle
        binding.title.text = mainTitle

        val subTitle = data.subTitle
        // Each optional view is hidden in its else branch, so a rebound row never shows text left
        // from earlier data.
        if (subTitle.isNotEmpty()) {
            binding.subtitle.text = subTitle
            binding.subtitle.visibility = View.VISIBLE
        } else {
            binding.subtitle.visibility = View.GONE
        }

        val iconFontText = data.iconFontText
        if (iconFontText.isNotEmpty()) {
            binding.itemIcon.text = iconFontText
            binding.itemIcon.visibility = View.VISIBLE
        } else {
            binding.itemIcon.visibility = View.GONE
        }

        val onItemClick = data.onItemClick
        binding.navIcon.run {
            // Inside apply, this is the callback and this@run is the nav icon. With no callback,
            // the row's listener is cleared and the icon is hidden.
            onItemClick?.apply {
                itemView.setOnClickListener(
                    TaggedActionClickListener(
                        1,
                        this,
                        this@run,
                    ),
                )
                visibility = View.VISIBLE
            } ?: run {
                itemView.setOnClickListener(null)
                visibility = View.GONE
            }
        }

        var showTag = false
        val tagString = data.tagString
        if (tagString.isNotEmpty()) {
            showTag = true
            binding.tag.also {
                ColorThemeManager.getInstance().applyGeneralTagStyle(it)
                it.text = tagString
                it.visibility = View.VISIBLE
            }
        }

        // showTag stays false only when tagString is empty, and then the tag is hidden.
        if (!showTag) {
            binding.tag.also {
                it.visibility = View.GONE
            }
        }
    }
}
