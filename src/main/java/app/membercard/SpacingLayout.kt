/*
 * Sets a grid cell's background colour and padding from CMS spacing settings. Horizontal padding
 * depends on the cell's column; when spacingSetting is "custom", first-row cells also get a top
 * padding and the last columnCount cells a bottom padding, both scaled by screen height. All
 * values are built in local variables and applied in one setPadding call.
 */
package app.membercard

import android.graphics.Color
import android.view.View
import app.widget.DimenUtils
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

object SpacingLayout {

    fun applySpacing(
        root: View,
        cmsSpaceInfo: CmsSpaceInfo,
        index: Int,
        itemCount: Int,
        skipTopPadding: Boolean,
        columnCount: Int
    ) {
        val context = root.context

        val horizontalPaddingDp = 10f
        // Three-column grids use 4dp default top and bottom padding; any other count uses 5dp.
        val verticalPaddingDp = when (columnCount) {
            3 -> 4f
            else -> 5f
        }
        val heightPixels = context.resources.displayMetrics.heightPixels

        var paddingLeft = DimenUtils.dpToPx(context, horizontalPaddingDp)
        var paddingRight = DimenUtils.dpToPx(context, horizontalPaddingDp)
        var paddingBottom = DimenUtils.dpToPx(context, verticalPaddingDp)
        var paddingTop = DimenUtils.dpToPx(context, verticalPaddingDp)

        val totalSpaceDp = when (columnCount) {
            3 -> (columnCount - 1) * 8f + horizontalPaddingDp * 2
            else -> (columnCount - 1) * 10f + horizontalPaddingDp * 2
        }
        // For two or fewer columns spaceDp is 10 / 2 = 5; for 3 columns totalSpaceDp is 2*8 + 20 =
        // 36, so spaceDp is 36 / 3 / 2 = 6.
        val spaceDp = when {
            columnCount <= 2 -> when (columnCount) {
                3 -> 8f
                else -> 10f
            } / 2
            else -> totalSpaceDp / columnCount / 2
        }
        // Inner side of edge columns, e.g. 8 - 6 = 2dp for 3 columns and 10 - 5 = 5dp for 2.
        val edgeSpaceDp = when (columnCount) {
            3 -> 8f - spaceDp
            else -> 10f - spaceDp
        }

        // first and last columns keep the full outer padding on their outer side
        when (index % columnCount) {
            // With one column, index % 1 is always 0, so this branch applies and the lone column
            // gets edgeSpaceDp on its right.
            0 -> paddingRight = DimenUtils.dpToPx(context, edgeSpaceDp)
            columnCount - 1 -> paddingLeft = DimenUtils.dpToPx(context, edgeSpaceDp)
            else -> {
                paddingLeft = DimenUtils.dpToPx(context, spaceDp)
                paddingRight = DimenUtils.dpToPx(context, spaceDp)
            }
        }

        // parseColor throws IllegalArgumentException on an unparseable colour string.
        root.setBackgroundColor(
            Color.parseColor(cmsSpaceInfo.backgroundColor),
        )

        if (cmsSpaceInfo.spacingSetting == "custom") {
            // single line, need address top and bottom padding
            if (itemCount <= columnCount) {
                cmsSpaceInfo.paddingTop?.let {
                    if (!skipTopPadding) {
                        // A percentage of screen height, e.g. 5 on a 2000px screen gives 100px.
                        paddingTop = it * heightPixels / 100
                    }
                }
                cmsSpaceInfo.paddingBottom?.let {
                    paddingBottom = PaddingCalculator.calculatePadding(
                        percentage = it,
                        screenHeightPixels = heightPixels,
                        baseValue = 100
                    )
                }
            }
            // multi line, need to discern the position
            else {
                when (index) {
                    in 0 until columnCount -> {
                        cmsSpaceInfo.paddingTop?.let {
                            if (!skipTopPadding) {
                                paddingTop = it * heightPixels / 100
                            }
                        }
                    }
                }
                // This selects the last columnCount items, not the last row: with 7 items in 3
                // columns, indices 4, 5 and 6 get bottom padding.
                val posFromBottom = itemCount - index
                when {
                    posFromBottom <= columnCount -> {
                        cmsSpaceInfo.paddingBottom?.let {
                            paddingBottom = PaddingCalculator.calculatePadding(
                                percentage = it,
                                screenHeightPixels = heightPixels,
                                baseValue = 100
                            )
                        }
                    }
                }
            }
        }
        root.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }
}
