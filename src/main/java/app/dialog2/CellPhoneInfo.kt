/*
 * Sets out the presenter side of the phone-number input: the typed number and the chosen country,
 * loading of the country list, country selection, and confirm, which the view triggers.
 */
package app.dialog2

import app.dialog2.PhoneNumberInputPresenter.PhoneNumberInputCallback
import com.torlanix.data.model.login.CountryProfile

interface CellPhoneInfo {

	val phoneNumber: String
	val countryCode: String

	fun showError(message: String)

	val selectedCountry: CountryProfile?

	/**
	 * Mark that user has interacted with the country profile picker.
	 */
	fun markUserInteracted()

	fun loadCountryProfiles()

	fun confirm()
	val selectedCountryId: Int

	fun attachView(view: PhoneNumberInputView)

	fun setListener(listener: PhoneNumberInputCallback)

	fun selectCountry(countryProfile: CountryProfile)

	/**
	 * May return null; BindCardPresenter's showCountryDialog treats null or empty as nothing to
	 * show.
	 */
	fun getCountryList(): List<CountryProfile>?

}
