/*
 * Hides the given modal bottom sheet, suspending until the hide completes.
 */
package com.torlanix.storestock

import androidx.compose.material.ModalBottomSheetState

suspend fun hideBottomSheetCoroutine(state: ModalBottomSheetState) {
    state.hide()
}
