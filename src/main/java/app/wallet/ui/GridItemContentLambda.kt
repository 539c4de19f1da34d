/*
 * Grid cell content that draws one passcode number key for its index with the shared entry state.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal class GridItemContentLambda(private val index: Int, private val content: PasscodeEntryState) {
    @Composable
    fun LazyGridItemScope.Content() {
        PasscodeScreen.NumberKey(number = index, state = content)
    }
}
