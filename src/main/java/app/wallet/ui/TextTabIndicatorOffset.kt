package app.wallet.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.TabPosition
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The stored-value tabs' indicator (StoredValueTabs): as wide as the selected tab's label
 * ([tabWidth]) and centred under it in [currentTabPosition].
 */
internal fun Modifier.textTabIndicatorOffset(currentTabPosition: TabPosition, tabWidth: Dp): Modifier =
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = currentTabPosition.left + (currentTabPosition.width - tabWidth) / 2)
        .width(tabWidth)
