/*
 * Updates the currency rate through the view model's repository, tagging the call with the
 * WelcomePage page type.
 */
package welcomepage2

import app.errorcode.ErrorSerialFormat

class CurrencyRateUpdateTask(private val viewModel: WelcomePageViewModel) {
    suspend fun run(){
        viewModel.currencyRateManager.repository.updateCurrencyRate(ErrorSerialFormat.PageType.WelcomePage)
    }
}
