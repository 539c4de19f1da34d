/*
 * Confirm-button handler that passes a promotion's id, sequence id and type to the presenter's
 * move-to-favourites-and-refresh call. Unlike PromotionDialogClickListener, it does not refresh
 * the fragment's list itself.
 */
package app.promotion2

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

internal class PromotionConfirmClickListener(
    private val fragment: PromoteDetailFragment,
    private val promotionId: Long,
    private val sequenceId: Long,
    private val type: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface,
        which: Int,
    ) {
        fragment.mPresenter.moveToFavAndRefresh(promotionId, sequenceId, type)
    }
}
