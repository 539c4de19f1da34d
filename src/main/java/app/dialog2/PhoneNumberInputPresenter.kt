/*
 * Loads the country list from the API, picks a default country, and drives a PhoneNumberInputView
 * with the country-code text, the dropdown state and errors. attachView must come first: it stores
 * the view that every other method reads (a lateinit, so earlier reads throw) and starts the first
 * fetch. Responses pass through handleCountryResponse into countryList and selectedCountry.
 * selectCountry and confirm then read that state, and confirm hands the country and the typed
 * number to the callback set with setListener. Each subscription is added to the DisposableBag.
 */
package app.dialog2

import androidx.annotation.VisibleForTesting
import app.errorhandling.DisposableBag
import app.errorhandling.createSubscriber
import app.resource.ExoChunkExtractorFactory
import app.settings2.LocaleCurrencySettings
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.retrofit.TorlaNixApiClient

class PhoneNumberInputPresenter(
	private val compositeDisposableHelper: DisposableBag,
	private val phoneNumberInputRepository: LoginInputConfig
) : CellPhoneInfo {

	private lateinit var view: PhoneNumberInputView
	private var listener: PhoneNumberInputCallback? = null
	private var countryList: List<CountryProfile>? = null
	/**
	 * Only handleCountryResponse and selectCountry change it.
	 */
	override var selectedCountry: CountryProfile? = null
		private set
	/**
	 * Set only by markUserInteracted; once it is true, updateDropdownState always disables the
	 * dropdown.
	 */
	private var userInteracted: Boolean = false

	override val phoneNumber: String
		get() = view.phoneNumber

	/** The typed number ([phoneNumber]), as the social sign-in page's check reads it. */
	val cellPhone: String
		get() = phoneNumber

	/**
	 * Empty string while no country is selected.
	 */
	override val countryCode: String
		get() = selectedCountry?.countryCode ?: ""

	override fun showError(message: String) {
		view.showError(message)
	}

	override fun markUserInteracted() {
		userInteracted = true
	}

	/**
	 * Makes the same fetch as attachView, but a successful response also opens the country dialog.
	 * doFinally refreshes the dropdown whether the stream completes, fails or is disposed.
	 */
	override fun loadCountryProfiles() {
		val disposable = ExoChunkExtractorFactory.composeFlowable(
			TorlaNixApiClient.getCountryProfileList(phoneNumberInputRepository.countryId),
			"getCountryProfileList(...)"
		)
			.doFinally(CountryFetchDoneAction(this))
			.subscribeWith(createSubscriber { response: GetCountryProfileListResponse ->
				handleCountryResponse(response)
				view.showCountryDialog()
			})
		compositeDisposableHelper.addDisposable(disposable)
	}

	/**
	 * Copies the property into a local so that the smart cast to non-null holds; with no country
	 * selected, the code view gets error styling instead.
	 */
	override fun confirm() {
		val selectedCountry = selectedCountry
		if (selectedCountry != null) {
			listener?.onProfileConfirmed(selectedCountry, phoneNumber)
		} else {
			view.showInputError()
		}
	}

	/**
	 * 0 while no country is selected.
	 */
	override val selectedCountryId: Int
		get() = selectedCountry?.id ?: 0

	override fun attachView(view: PhoneNumberInputView) {
		this.view = view
		val disposable = ExoChunkExtractorFactory.composeFlowable(
			TorlaNixApiClient.getCountryProfileList(phoneNumberInputRepository.countryId),
			"getCountryProfileList(...)"
		)
			.doFinally(CountryFetchFinallyAction(this))
			.subscribeWith(createSubscriber(CountryResponseHandler(this)))
		compositeDisposableHelper.addDisposable(disposable)
	}

	override fun setListener(listener: PhoneNumberInputCallback) {
		this.listener = listener
	}

	override fun selectCountry(countryProfile: CountryProfile) {
		selectedCountry = countryProfile
		updateDropdownState()
		updateDisplayedCountry()
	}

	override fun getCountryList() = countryList

	// The dropdown is enabled only before user interaction and when there is not exactly one country
	@VisibleForTesting
	fun updateDropdownState() {
		// For example: not yet interacted with and the list still null gives enabled; a list of 1
		// gives disabled; a list of 3 gives enabled; after markUserInteracted it is disabled
		// whatever the list.
		if (!userInteracted && (countryList == null || countryList?.size != 1)) {
			view.setDropdownEnabled(true)
		} else {
			view.setDropdownEnabled(false)
		}
	}

	@VisibleForTesting
	fun handleCountryResponse(data: GetCountryProfileListResponse) {
		// Any return code other than "API0001" leaves the list and the selection unchanged.
		if ("API0001" != data.returnCode) {
			return
		}

		val countryProfiles = data.data
		// Null or empty data also keeps the earlier state.
		if (countryProfiles.isNullOrEmpty()) {
			return
		}

		countryList = countryProfiles

		// Prefer the country matching the sales market, otherwise the first one
		selectedCountry = countryProfiles.firstOrNull {
			LocaleCurrencySettings(phoneNumberInputRepository.context).salesMarketCountryCode
				.equals(it.aliasCode, ignoreCase = true)
		} ?: countryProfiles.getOrNull(0)

		updateDisplayedCountry()
	}

	private fun updateDisplayedCountry() {
		// For example, alias "US" with code "1" shows "US+1"; with nothing selected the text is
		// just "+".
		val aliasCode = selectedCountry?.aliasCode ?: ""
		val countryCode = selectedCountry?.countryCode ?: ""
		view.setCountryCode("$aliasCode+$countryCode")
	}

	/**
	 * Receives the confirmed country together with the number read at confirm time.
	 */
	interface PhoneNumberInputCallback {

		fun onProfileConfirmed(countryProfile: CountryProfile, phoneNumber: String)
	}
}
