/*
 * Spacer row item whose maxQuantity is 30 and whose groupIndex is 14 dp converted to pixels with
 * the app context when the item is created.
 */
package promotion

import app.resource.AppContextHolder
import app.widget.DimenUtils
import session.SalePageCounts

class SpacerItem : SalePageCounts {

    val spacingPx = DimenUtils.dpToPx(AppContextHolder.context, 14f)

    val heightDp = 30

    override val maxQuantity: Int
        get() = heightDp

    override val groupIndex: Int
        get() = spacingPx
}
