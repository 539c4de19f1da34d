/*
 * Composable that passes its text, its selected, enabled and highlighted flags, its modifier and
 * its click handler unchanged to CmsAdapter.CategoryItem.
 */
package app.categorytree

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CategoryItemComposable(
    text: String,
    selected: Boolean,
    enabled: Boolean,
    highlighted: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    CmsAdapter.CategoryItem(
        modifier = modifier,
        text = text,
        onClick = onClick,
        selected = selected,
        enabled = enabled,
        highlighted = highlighted,
    )
}
