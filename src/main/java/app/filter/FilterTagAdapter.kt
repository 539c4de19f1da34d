/*
 * Shows FilterTag values as chips in a ChipGroup and updates them from a DiffUtil diff instead of
 * rebuilding every child. submitTags diffs the stored list against the new one, stores the new
 * list and then dispatches the changes to this callback. bindChild styles the chip at an index as
 * selected or not and forwards its clicks to onTagClick.
 */
package app.filter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.text.span.ChipGroupUpdateCallback
import app.theme.ColorThemeManager
import com.google.android.material.chip.ChipGroup
import app.resource.LayoutIds
import app.resources.ColorRes2

class FilterTagAdapter(
    chipGroup: ChipGroup
) : ChipGroupUpdateCallback(chipGroup) {
    private var tags: List<FilterTag> = emptyList()

    var onTagClick: ((FilterTag) -> Unit)? = null

    override fun createChild(
        inflater: LayoutInflater,
        parent: ChipGroup
    ): View {
        return inflater.inflate(
            LayoutIds.product_tag_chip,
            parent,
            false
        )
    }

    override fun bindChild(
        index: Int,
        view: View
    ) {
        if (view !is TextView) return

        val tagEntity = tags[index]
        if (tagEntity.isSelected) {
            view.background.setTint(
                ColorThemeManager.getInstance().primaryButtonBgColor
            )
            view.setTextColor(
                ColorThemeManager.getInstance().primaryButtonTextColor
            )
        } else {
            // Clearing the tint list undoes a tint that an earlier selected bind put on the same
            // view.
            view.background.setTintList(null)
            val color = view.context.getColor(
                ColorRes2.cms_color_black
            )
            view.setTextColor(color)
        }
        view.text = tagEntity.tagName
        view.setOnClickListener {
            // The click passes the tag captured at bind time, so only a rebind lets clicks see a
            // new selection or name.
            onTagClick?.invoke(tagEntity)
        }
    }

    fun submitTags(tags: List<FilterTag>) {
        val diffResult = DiffUtil.calculateDiff(
            FilterTagDiffCallback(
                oldTags = this.tags,
                newTags = tags
            )
        )
        // Stored before dispatch, so any bind the diff triggers indexes into the new list.
        this.tags = tags
        diffResult.dispatchUpdatesTo(this)
    }
}
