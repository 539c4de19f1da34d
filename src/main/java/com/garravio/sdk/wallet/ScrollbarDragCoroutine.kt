/*
 * Turns drag gestures on a vertical scrollbar into scroll positions. Each drag step adds the
 * vertical drag distance times scrollScale to the current offset and scrolls there in a new
 * coroutine. Horizontal bars get no drag handling.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun PointerInputScope.ScrollbarDragCoroutine(
    isVertical: Boolean,
    state: ScrollState,
    scrollScale: Float,
    coroutineScope: CoroutineScope
) {
    if (isVertical) {
        detectDragGestures(onDrag = { change, dragAmount ->
            change.consume()
            // Dragging the thumb moves the content by the scaled drag distance
            val target = dragAmount.y * scrollScale + state.value
            coroutineScope.launch {
                // For example, a 10 px drag at scale 2.5 from offset 100 targets 125.
                state.scrollTo(target.toInt())
            }
        })
    }
}
