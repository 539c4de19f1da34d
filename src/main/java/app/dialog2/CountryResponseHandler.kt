/*
 * Function object that forwards each country-list response to handleCountryResponse, so it can go
 * wherever a (response) -> Unit is expected, as in attachView.
 */
package app.dialog2

import com.torlanix.data.model.login.GetCountryProfileListResponse

class CountryResponseHandler(private val presenter: PhoneNumberInputPresenter) : (GetCountryProfileListResponse) -> Unit {

    override fun invoke(response: GetCountryProfileListResponse) {
        presenter.handleCountryResponse(response)
    }
}
