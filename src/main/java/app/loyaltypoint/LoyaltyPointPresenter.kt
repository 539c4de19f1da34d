/*
 * Actions the view passes to its presenter: loading the page or its transactions, and switching
 * cards.
 */
package app.loyaltypoint

interface LoyaltyPointPresenter {
    fun loadPage(loyaltyPageConfig: Int)

    fun loadTransactions(isRefresh: Boolean)

    fun selectCard(selectedCardCode: String)
}
