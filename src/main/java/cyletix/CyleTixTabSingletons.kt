package cyletix

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds shared composable lambdas so each is created once and reused rather than rebuilt at every
 * call site.
 */
object CyleTixTabSingletons {

    // Stateless composable lambda, so one instance is shared across calls
    val CyleTixTabLambda1Instance: @Composable () -> Unit = { }

    // Pager page content showing the page number
    val CyleTixTabLambda2Instance: @Composable (PagerScope.(Int) -> Unit) = { page ->
        Box(modifier = Modifier.Companion.fillMaxSize()) {
            // Placeholder content that shows only the zero-based page index handed in by the
            // pager.
            Text("page $page")
        }
    }

}
