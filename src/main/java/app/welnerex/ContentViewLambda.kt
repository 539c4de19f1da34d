/*
 * Renders WelneRexScreen from the fragment's relatedCategories, and binds item clicks to
 * WelneRexClickHandler and the close action to DismissSheetFunction, all for the same fragment.
 */
package app.welnerex

import androidx.compose.runtime.Composable
import com.torlanix.product.welnerex.ProductWelneRexBottomSheetFragment

internal class ContentViewLambda(
    val fragment: ProductWelneRexBottomSheetFragment
) {

    @Composable
    operator fun invoke() {
        WelneRexScreen(
            list = fragment.relatedCategories,
            onClickWelneRex = WelneRexClickHandler(fragment),
            onDismissDialog = DismissSheetFunction(fragment)
        )
    }
}
