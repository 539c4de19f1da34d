/*
 * Wraps the act of hiding a Compose modal bottom sheet as a no-argument function. Each call
 * launches a coroutine in the given scope that runs the suspending hide, so non-suspending callers
 * can use it.
 */
package com.torlanix.storestock

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class HideBottomSheetAction(
    private val modalBottomSheetState: ModalBottomSheetState,
    private val scope: CoroutineScope
) :
    () -> Unit {
    override fun invoke() {
        scope.launch {
            modalBottomSheetState.hide()
        }
    }
}
