/*
 * Renders placeholder content for one pager page: a box filling the page that shows the page index
 * as text.
 */
package coupon.main.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object CouponMainTabLambda2 {
    @Composable
    operator fun PagerScope.invoke(
        page: Int,
    ) {
        Box(Modifier.fillMaxSize()) {
            // For example, page 2 shows "page 2".
            Text("page $page")
        }
    }
}
