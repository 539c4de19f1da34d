/*
 * Takes the params chosen on the filter screen, stores them on the view model, and then reloads
 * the list.
 */
package coupon.main

import telronex.TelroNexListener
import telronex.TelroNexParams

class TelroNexOptionListener(private val presenter: CouponMainPresenter) : TelroNexListener {
    override fun onOptionSelected(option: TelroNexParams) {
        presenter.viewModel.apply {
            updateFilter(option)
            reload()
        }
    }
}
