/*
 * Runs one of two tasks, chosen by the constructor that built the object: the first forwards a
 * diagnostics callback, index and data to ProfileInstaller.a, and the second lays out one page of
 * a quick entry grid. For the grid task, index is the page number. It works out a column width,
 * then measures one template item to learn how wide an item's image area is. Each row of the page
 * then gets a shared minimum height from its tallest picture, and every item in the row is
 * inflated at its column and row.
 */
package androidx.profileinstaller

import android.view.View
import android.widget.LinearLayout

import com.torlanix.data.model.cms.model.data.CmsQuickEntryItem
import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule

import quickentry.QuickEntryData
import quickentry.QuickEntryGrid
import quickentry.QuickEntryItemInflater

import app.resource.LayoutIds
import app.resource.ViewIds
import app.theme.DimensionUtils
import app.util.ViewFinderKt

class d_2 : Runnable {

    /**
     * Set to 0 or 1 by the constructor used; run picks its branch from this, and the casts of
     * target and data in that branch depend on it.
     */
    val kind: Int
    val index: Int
    val target: Any
    val data: Any?

    constructor(target: ProfileInstaller.DiagnosticsCallback, index: Int, data: Any?) {
        kind = 0
        this.target = target
        this.index = index
        this.data = data
    }

    constructor(target: QuickEntryGrid, data: QuickEntryData, index: Int) {
        kind = 1
        this.target = target
        this.data = data
        this.index = index
    }

    override fun run() {
        when (kind) {
            0 -> ProfileInstaller.a(target as ProfileInstaller.DiagnosticsCallback, index, data)
            else -> run {
                val targetView = target as QuickEntryGrid
                val quickEntryData = data as QuickEntryData
                val itemSpacing = DimensionUtils.dpToPx(12.0f, targetView.context.resources.displayMetrics)
                // Grid width minus the gaps between columns, split evenly with integer division;
                // for example width 1000, 4 columns and 12 px spacing give (1000 - 36) / 4 = 241.
                val parentWidth = (targetView.width - (targetView.columnCount - 1) * itemSpacing) / targetView.columnCount
                // The template is inflated without a parent and is used only for measuring.
                val view = View.inflate(targetView.context, LayoutIds.cms_quick_entry_item, null)
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(parentWidth, 1073741824),
                    View.MeasureSpec.makeMeasureSpec(0, 0)
                )
                // Image container width, reused as the image width of every item and as the base
                // for each row's minimum height.
                val measuredWidth = (ViewFinderKt.bindView(ViewIds.cmsQuickEntryImageViewContainer, view).value as LinearLayout).measuredWidth
                val rowCount = targetView.rowCount
                for (i in 0 until rowCount) {
                    var indexFrom: List<CmsQuickEntryItem>
                    // Items of this row on the current page
                    val startIndex = quickEntryData.itemsPerPage * index + quickEntryData.module.column * i
                    // A start past the last item gives an empty row, so no items are inflated for
                    // it.
                    if (startIndex > quickEntryData.module.quickEntryItems.lastIndex) {
                        indexFrom = listOf()
                    } else {
                        var endIndex = startIndex + quickEntryData.module.column
                        // Clamped to the list size: with 14 items, a start of 12 gives an end of
                        // 14 rather than 16, so the row holds 2 items.
                        if (endIndex > quickEntryData.module.quickEntryItems.size) {
                            endIndex = quickEntryData.module.quickEntryItems.size
                        }
                        indexFrom = quickEntryData.module.quickEntryItems.subList(startIndex, endIndex)
                    }
                    var maxTemp = 0.0f
                    for (entry in indexFrom) {
                        val temp = entry.pictureHeight.toFloat() / entry.pictureWidth
                        if (maxTemp < temp) {
                            maxTemp = temp
                        }
                    }
                    // For example, width 200 and a largest ratio of 1.25 give 250; an empty row
                    // gives 0.
                    val minHeight = ((measuredWidth * maxTemp).toInt())
                    var xItem = 0
                    for (element in indexFrom) {
                        val cmsQuickEntryModule: CmsQuickEntryModule = quickEntryData.module
                        val quickEntryItem: CmsQuickEntryItem = element
                        val textColor = cmsQuickEntryModule.textColor
                        val showItemTitle = cmsQuickEntryModule.isShowItemTitle
                        val layoutIdCmsQuickEntryItem = LayoutIds.cms_quick_entry_item
                        val inflater = QuickEntryItemInflater(
                            measuredWidth, quickEntryItem, minHeight, showItemTitle,
                            targetView, textColor, xItem, i, itemSpacing
                        )
                        targetView.layoutInflater.inflate(layoutIdCmsQuickEntryItem, null, inflater)
                        // Column position within the row; it starts at 0 again for each row.
                        xItem++
                    }
                }
            }
        }
    }
}
