/*
 * Runs one of two fragment actions on a dialog click, picked by the action code given at
 * construction; which button was pressed is ignored.
 */
package app.promotion.ui

import android.content.DialogInterface
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment
import com.torlanix.settings.SettingsFragment

class DialogClickHandler(
    private val fragment: RetrofitActionBarFragment,
    private val action: Int
) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (action) {
            // Code 0 requires a PromotionDiscountDataFragment; the dialog is dismissed first, then
            // back is pressed only if an activity is attached.
            0 -> {
                val promotionFragment = fragment as PromotionDiscountDataFragment
                di.dismiss()
                promotionFragment.activity?.onBackPressed()
            }
            else -> {
                val settingsFragment = fragment as SettingsFragment
                val settingsPresenter = settingsFragment.presenter!!
                settingsPresenter.saveNotificationSettings()
            }
        }
    }
}
