package app.storestock.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable

/** A modal bottom sheet over the screen showing [content] while [sheetState] is shown. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetView(sheetState: ModalBottomSheetState, content: @Composable ColumnScope.() -> Unit) {
    ModalBottomSheetLayout(sheetState = sheetState, sheetContent = content) {}
}
