/*
 * Lets the exchange presenter toggle the entry's visibility without touching Android views.
 */
package coupon.exchange

import app.presenter.PresenterView

interface ExchangeEntryUi : PresenterView<ExchangeEntryPresenter> {
    fun show()

    fun hide()
}
