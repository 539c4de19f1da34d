package viewfactory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Makes the classic views that composables host through AndroidView (the recommendation carousel's
 * product cards). [create] builds one view with [builder] on each call, as a hosted view has one
 * parent; [key] is what the caller's view depends on (the carousel passes true).
 */
class ComposeViewFactory {
    fun <T> create(key: Any?, builder: () -> T): T = builder()
}

/** The composition's [ComposeViewFactory], kept across recompositions. */
@Composable
fun rememberComposeViewFactory(): ComposeViewFactory = remember { ComposeViewFactory() }
