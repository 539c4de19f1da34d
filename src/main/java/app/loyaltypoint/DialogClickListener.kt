/*
 * Action 0 reloads the loyalty point data. Any other action finishes the referee list fragment's
 * activity, if it has one.
 */
package app.loyaltypoint

import android.content.DialogInterface
import com.torlanix.settings.referee.LocationRefereeListFragment

class DialogClickListener(
        private val owner: Any,
        private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                val instance = owner as LoyaltyPointViewImpl
                // retry the api call
                instance.presenter.loadTransactions(false)
            }
            else -> {
                val instance2 = owner as LocationRefereeListFragment

                val activity = instance2.activity
                activity?.finish()
            }
        }
    }
}
