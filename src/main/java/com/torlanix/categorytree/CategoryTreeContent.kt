/*
 * Draws the category tree sheet's body from the view model's uiState LiveData, observed as Compose
 * state so that each new value recomposes it. Tree gestures go straight to the view model's
 * reselect, popTo and onItemClick, while closing and confirming are left to the caller's lambdas.
 */
package com.torlanix.categorytree

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.categorytree.CategoryTreeViewModel
import app.categorytree.CmsAdapter
import app.holder.CategoryTreeComposableSingletons

/**
 * The category tree sheet's content: a close mark, the tree of [viewModel] (CmsAdapter.CategoryTree, titled with
 * the chosen category or [title]) and the OK button ([onConfirm]).
 */
@Composable
fun CategoryTreeContent(
    viewModel: CategoryTreeViewModel,
    title: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Holds the LiveData's current value, which is null until the view model has posted a state.
    val uiState = viewModel.uiState.observeAsState()
    Column(modifier = Modifier.fillMaxWidth()) {
        // Clickable comes before padding, so the padded area around the mark also takes the tap.
        Text(
            text = "\u2715",
            modifier = Modifier.align(Alignment.End).clickable(onClick = onDismiss).padding(16.dp),
        )
        // The tree's box is capped at 480dp, so however many rows it has, the OK button below is
        // pushed down by at most that much.
        Box(modifier = Modifier.fillMaxWidth().heightIn(max = 480.dp)) {
            // The header names the current category only when its categoryId is non-zero: for
            // example, id 12 "Shoes" gives "Shoes", while id 0 or no state yet gives null.
            CmsAdapter.CategoryTree(
                uiState = uiState,
                className = uiState.value?.currentCategory?.takeIf { it.categoryId != 0 }?.name,
                title = title,
                onReselectItem = viewModel::reselect,
                onPopBackStack = viewModel::popTo,
                onItemClick = viewModel::onItemClick,
            )
        }
        Button(
            onClick = onConfirm,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            content = CategoryTreeComposableSingletons.okButtonContent,
        )
    }
}
