/*
 * A list page whose pull-to-refresh asks the owner's presenter to reload transactions.
 */
package app.loyaltypoint

import android.content.Context

class AvailablePointPage(
    private val owner: LoyaltyPointViewImpl,
    context: Context
) : LoyaltyPointListLayout(context) {

    override fun onRefresh() {
        owner.presenter.loadTransactions(isRefresh = true)
    }
}
