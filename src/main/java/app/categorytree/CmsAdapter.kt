package app.categorytree

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ColorRes2

/**
 * The search filter's category tree (the names its pieces call): a title row (the chosen category;
 * tapping it goes back to all categories), the path of parent categories (tapping one goes back to
 * it), then the rows of [CategoryTreeDisplayData.treeList] (the siblings, with the chosen one's
 * children under it).
 */
object CmsAdapter {

    /**
     * One category row: [selected] draws it bold in the accent colour (when [highlighted]),
     * [enabled] rows (the chosen one's children) are indented.
     */
    @Composable
    fun CategoryItem(
        modifier: Modifier = Modifier,
        text: String,
        onClick: () -> Unit,
        selected: Boolean,
        enabled: Boolean,
        highlighted: Boolean,
    ) {
        val color = if (selected && highlighted) ColorRes2.cms_color_regularRed else ColorRes2.cms_color_black
        Text(
            text = text,
            modifier = modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(start = if (enabled) 32.dp else 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            color = colorResource(id = color),
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        )
    }

    /** The tree for [uiState] (nothing until the categories are loaded). */
    @Composable
    internal fun CategoryTree(
        uiState: State<CategoryTreeDisplayData?>,
        className: String?,
        title: String,
        onReselectItem: () -> Unit,
        onPopBackStack: (CategoryTreeItem) -> Unit,
        onItemClick: (CategoryTreeDisplayItem) -> Unit,
    ) {
        val treeData = uiState.value ?: return
        Column(modifier = Modifier.fillMaxSize()) {
            Text(
                text = className ?: title,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onReselectItem)
                    .padding(16.dp),
                color = colorResource(id = ColorRes2.cms_color_black),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
            treeData.parentList.forEach { parent ->
                Text(
                    text = parent.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onPopBackStack(parent) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = colorResource(id = ColorRes2.cms_color_black),
                    fontSize = 14.sp,
                )
            }
            HorizontalDivider()
            val items = treeData.treeList
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                items(count = items.size, key = { index -> "${items[index].category.categoryId}-$index" }) { index ->
                    CategoryTreeItemContent(index, items, treeData, onItemClick)
                }
            }
        }
    }
}
