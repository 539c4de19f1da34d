package pagestatus

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import productbrand.category.ui.PageState

/**
 * A page's load status over its content: [PageState.Empty] while a load runs (its loaders set it at
 * the start and [PageState.Loading] at the end) shows a spinner, [PageState.Failed] the error's
 * display code; a finished load shows nothing.
 */
@Composable
fun PageStatusContent(status: State<PageState>) {
    when (val state = status.value) {
        PageState.Empty -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        is PageState.Failed -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(state.error)
        }
        PageState.Loading -> Unit
    }
}
