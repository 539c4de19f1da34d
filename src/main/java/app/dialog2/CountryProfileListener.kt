/*
 * Callback for a country picked from the list; BindCardPresenter's picker passes one to
 * CountryListAdapter.
 */
package app.dialog2

import com.torlanix.data.model.login.CountryProfile

interface CountryProfileListener {

	fun onCountrySelected(countryProfile: CountryProfile)
}
