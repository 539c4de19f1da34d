/*
 * Turns horizontal drags into one-step selection changes. Each drag event consumes the pointer
 * change and records its direction in the shared dragging state. When the drag ends, the last
 * recorded direction picks the neighbour to select, clamped to the list bounds.
 */
package app.wallet.ui

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.CenteredLazyRowDragCoroutine(
    index: Int,
    items: List<Any>,
    onSelect: (Int) -> Unit,
    dragging: MutableState<Boolean>,
) {
    detectHorizontalDragGestures(
        // Moves the selection one step in the direction of the last drag.
        onDragEnd = {
            val drag = dragging.value
            if (drag) {
                // A leftward drag (negative amount) advances; at the last index, for example index
                // 4 of five items, nothing is selected.
                if (index < items.lastIndex) onSelect(index + 1)
            } else if (index > 0) {
                // A rightward drag goes back one step; at index 0 it does nothing.
                onSelect(index - 1)
            }
        },
        onHorizontalDrag = { change, dragAmount ->
            change.consume()
            dragging.value = dragAmount < 0f
        },
    )
}
