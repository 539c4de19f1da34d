package storestockview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** The store-stock query's sheet (the city or area menu, [content]), shown and hidden through [state]. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StoreStockBottomSheet(state: ModalBottomSheetState, content: @Composable ColumnScope.() -> Unit) {
    ModalBottomSheetLayout(
        sheetContent = content,
        sheetState = state,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
    ) {}
}
