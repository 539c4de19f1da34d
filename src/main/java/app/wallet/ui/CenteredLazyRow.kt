/*
 * Lays out a horizontal list whose own scrolling is turned off, so a horizontal drag can step the
 * selection by one item. The list is animated so the selected item sits centred. The caller owns
 * selectedIndex: a drag only reports the new index through onDragSwitch, and the centring effect
 * runs again when the caller passes the changed index back. Item widths feed a shared offset state
 * that the scroll effect reads.
 */
package app.wallet.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp

@Composable
fun <T> CenteredLazyRow(
    list: List<T>,
    listState: LazyListState = rememberLazyListState(),
    selectedIndex: Int = 0,
    onDragSwitch: (Int) -> Unit,
    content: @Composable (Int, T) -> Unit
) {
    // Half the gap between the row width and an item's width. Every item writes to this single
    // value, so it holds whichever item was positioned most recently.
    val offsetState = remember { mutableStateOf(0) }
    // Set when a drag starts and cleared after the first switch, so each gesture reports at most
    // one index change.
    val isTouching = remember { mutableStateOf(false) }

    BoxWithConstraints {
        LazyRow(
            modifier = Modifier.pointerInput(selectedIndex, list, onDragSwitch) {
                // A positive x drag amount (finger moving right) targets the previous item and a
                // negative one targets the next. Events with no horizontal movement are ignored.
                detectDragGestures(
                    onDragStart = {
                        isTouching.value = true
                    },
                    onDrag = { change, dragAmount ->
                        val targetIndex =
                            if (dragAmount.x > 0) {
                                (selectedIndex - 1)
                            } else {
                                (selectedIndex + 1)
                            }
                        if (dragAmount.x != 0f) {
                            // Clamps to the list bounds. With 5 items, index 4 dragged left
                            // targets 5 and becomes 4, and index 0 dragged right targets -1 and
                            // becomes 0, so a drag past either end reports the current index
                            // again.
                            val finalIndex = when {
                                targetIndex < 0 -> 0
                                targetIndex >= list.size -> (list.size - 1)
                                else -> targetIndex
                            }
                            // Only the first horizontal drag event of a gesture triggers the
                            // switch; clearing the flag blocks the rest until the next drag start.
                            if (isTouching.value) {
                                onDragSwitch(finalIndex)
                                isTouching.value = false
                            }
                        }
                    },
                    onDragEnd = {
                        isTouching.value = false
                    },
                    onDragCancel = {
                        isTouching.value = false
                    }

                )
            },
            state = listState,
            contentPadding = PaddingValues(vertical = 12.dp),
            userScrollEnabled = false,
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            itemsIndexed(list) { index, currentItem ->

                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .onGloballyPositioned { coordinates ->
                            // 获取每个 item 的宽度信息，计算其居中所需的偏移量
                            val rowWidth = this@BoxWithConstraints.constraints.maxWidth
                            // Integer division. For example, a 1080 px row with a 600 px item
                            // gives 240, the start offset that centres that item.
                            offsetState.value = (rowWidth - coordinates.size.width) / 2
                        }
                ) {
                    content(index, currentItem)
                }
            }
        }
        // 监听 selectedIndex 的变化，并在变化时将该 item 居中
        LaunchedEffect(selectedIndex, offsetState.value) {
            // A negative offset places the item's start that many pixels in from the row's start.
            // The content padding is vertical only, so no horizontal padding shifts it. The effect
            // restarts whenever the measured offset changes, and again once items have been
            // measured.
            listState.animateScrollToItem(selectedIndex, -offsetState.value)
        }
    }
}
