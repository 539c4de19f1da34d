/*
 * Turns sheet hiding into a plain no-argument callback: each invoke launches a coroutine in the
 * held scope, so callers need not suspend.
 */
package com.torlanix.storestock

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HideBottomSheetLambda(
    private val state: ModalBottomSheetState,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            hideBottomSheetCoroutine(state)
        }
    }
}
