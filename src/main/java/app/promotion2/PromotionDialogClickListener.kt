/*
 * Dialog button handler that asks the presenter to move the promotion to favourites and refresh.
 * It then refreshes the fragment's promotion list for the same promotion id.
 */
package app.promotion2

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

internal class PromotionDialogClickListener(
    private val fragment: PromoteDetailFragment,
    private val promotionId: Long,
    private val sequenceId: Long,
    private val type: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.mPresenter.moveToFavAndRefresh(promotionId, sequenceId, type)
        fragment.refreshPromotionList(promotionId)
    }
}
