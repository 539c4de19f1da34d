package filterviewholder

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.filter.FilterTag
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/** The filter rows' views, built into the row layout's root: a title above a group of tag chips. */
internal class TagGroupViews(root: ViewGroup) {
    val title = TextView(root.context)
    val chips = ChipGroup(root.context)

    init {
        val column = LinearLayout(root.context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(title)
        column.addView(chips)
        root.addView(column)
    }

    /** One checkable chip a tag, checked when the tag is selected; a tap reports the tag and its new state. */
    fun showTags(tags: List<FilterTag>, onTap: (FilterTag, Boolean) -> Unit) {
        chips.removeAllViews()
        tags.forEach { tag ->
            chips.addView(Chip(chips.context).apply {
                text = tag.tagName
                isCheckable = true
                isChecked = tag.isSelected
                setOnClickListener { onTap(tag, !tag.isSelected) }
            })
        }
    }
}
