/*
 * Serves as a text-layout callback that converts the laid-out text's pixel width to Dp and stores
 * it at index in a shared snapshot list.
 */
package cyletix

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class WidthMeasureCallback(
    val widths: SnapshotStateList<Dp>,
    val index: Int,
    val density: Density
) : (TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        val width: Int = textLayoutResult.size.width
        val widthDp: Dp = with(density) { width.toDp() }
        // index must already exist in widths, or the set throws.
        widths[index] = widthDp
    }
}
