/*
 * Wraps ContentViewLambda for the fragment in a Material Surface; the nested scroll interop
 * connection lets scrolling inside the Compose content reach the hosting View hierarchy.
 */
package app.welnerex

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import com.torlanix.product.welnerex.ProductWelneRexBottomSheetFragment

internal class SurfaceContentLambda(
    val fragment: ProductWelneRexBottomSheetFragment
) {

    @Composable
    operator fun invoke() {
        // With two values, RoundedCornerShape rounds only the top-start and top-end corners by
        // 5dp, and the bottom corners stay square.
        Surface(
            modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
            shape = RoundedCornerShape(5.dp, 5.dp),
            content = { ContentViewLambda(fragment)() },
        )
    }
}
