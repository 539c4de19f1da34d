/*
 * Mirrors a list of sub-category wrappers into TextView chips inside a bound ChipGroup, acting as
 * the ListUpdateCallback for DiffUtil results. items must be assigned before bindChipGroup or
 * observe runs, since both read it. Each LiveData emission is diffed against items, items is
 * replaced, and the inserts, removals, moves and changes are applied to the group's child views by
 * index. Child order must therefore stay in step with items. A chip click reports its category id
 * through onChipSelected.
 */
package app.category

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.base2.StringUtils
import app.resource.LayoutIds
import app.resources.ColorRes2
import app.settings.AppConfig
import app.theme.ColorKey
import app.theme.ColorThemeManager
import com.google.android.material.chip.ChipGroup

class ChipCategoryAdapter : ListUpdateCallback {
    lateinit var items: List<SubCategoryWrapper>
    private var chipGroup: ChipGroup? = null

    var onChipSelected: ((categoryId: Int) -> Unit)? = null
    var colorEnabled = false

    fun bindChipGroup(chipGroup: ChipGroup) {
        this.chipGroup = chipGroup
        chipGroup.removeAllViews()
        // Rebuilds every chip from items after clearing the group, so indices start at zero.
        // Rebinding to another group moves all later updates there, which is how the controller
        // switches between its collapsed and expanded views.
        onInserted(0, items.size)
    }

    fun findSelectedIndex(): Int {
        for ((index, value) in items.withIndex()) {
            if (value.isSelected) {
                return index
            }
        }
        // The first selected item wins; -1 means nothing is selected.
        return -1
    }

    // Diffs each new list against the current items and applies the changes to the chips.
    fun observe(wrappers: LiveData<List<SubCategoryWrapper>>, lifecycleOwner: LifecycleOwner) {
        wrappers.observe(lifecycleOwner) { list ->
            val diffResult = DiffUtil.calculateDiff(ChipDiffCallback(items, list))
            // items must be replaced before dispatching, because onInserted and updateChipColor
            // read the new list by index.
            items = list
            diffResult.dispatchUpdatesTo(this)
        }
    }

    fun updateChipColor(position: Int) {
        // Does nothing when no group is bound or the index has no child view.
        chipGroup?.getChildAt(position)?.also {
            if (it is TextView) {
                styleChip(it, items[position].isSelected)
            }
        }
    }

    private fun styleChip(chip: TextView, selected: Boolean) {
        // With colorEnabled false the chip keeps the styling from its layout.
        if (!colorEnabled) {
            return
        }
        if (selected) {
            chip.background.setTint(chip.resources.getColor(ColorRes2.cms_color_black_20, null))
            chip.setTextColor(chip.context.getColor(ColorRes2.cms_color_white))
        } else {
            chip.background.setTint(Color.parseColor("#ECECEC"))
            chip.setTextColor(chip.context.getColor(ColorRes2.cms_color_black_40))
        }
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        for (index in 0 until count) {
            updateChipColor(position + index)
        }
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        // Moves the chip view to its new index, then recolors both positions.
        chipGroup?.also { group ->
            group.getChildAt(fromPosition)?.let { chip ->
                group.removeViewAt(fromPosition)
                group.addView(chip, toPosition)
            }
        }
        updateChipColor(fromPosition)
        updateChipColor(toPosition)
    }

    override fun onInserted(position: Int, count: Int) {
        for (index in 0 until count) {
            items[position + index].let { wrapper ->
                chipGroup?.also { chipGroup ->
                    (LayoutInflater.from(chipGroup.context).inflate(LayoutIds.salepage_category_chip, chipGroup, false) as TextView).apply {
                        styleChip(this, wrapper.isSelected)
                        text = wrapper.displayName
                        // For any language code other than the one checked here, the theme's
                        // keyword-tag text color replaces the text color that styleChip set.
                        if (!StringUtils.equals(AppConfig.languageCode, "px", true)) {
                            setTextColor(ColorThemeManager.getInstance().resolveColor(ColorRes2.cms_color_black_20, ColorKey.keyWordTagTextColor.name))
                        }
                        // Type 0 makes ClickActionListener pass this wrapper's category id to
                        // onChipSelected.
                        setOnClickListener(ClickActionListener(0, this@ChipCategoryAdapter, wrapper))
                        chipGroup.addView(this, position + index)
                    }
                }
            }
        }
    }

    override fun onRemoved(position: Int, count: Int) {
        // Removes from the highest index down, so earlier removals don't shift the indices still
        // to go. For example, position 2 with count 3 removes 4, then 3, then 2.
        for (index in position + count - 1 downTo position) {
            chipGroup?.removeViewAt(index)
        }
    }
}
