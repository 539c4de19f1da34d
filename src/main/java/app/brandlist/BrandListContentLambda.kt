package app.brandlist

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torlanix.productbrand.list.BrandListBoxContent

/** Recomposes the brand list box content with the given scope and change flags.
 */
class BrandListContentLambda(
    private val boxScope: BoxScope,
    private val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * The incoming changedFlags are ignored. The captured flags are used with bit 1 set, which
     * forces recomposition.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        BrandListBoxContent(boxScope, composer, updateChangedFlags(changed or 1))
    }

}
