package app.dialog2

/**
 * Driven by the presenter; phoneNumber is the current text of the input.
 */
interface PhoneNumberInputView {
	val phoneNumber: String

	fun setDropdownEnabled(enabled: Boolean)

	fun showError(message: String)

	fun setCountryCode(selectedCountryCode: String)

	fun showKeyboard()

	fun hideKeyboard()

	fun showInputError()

	fun showCountryDialog()

	/** The page showing the input came back (LoginThirdPartyPhoneVerifyFragment.onResume): the input keeps its text. */
	fun resume() {}

	/** The page showing the input went to the background: its keyboard goes down with it. */
	fun pause() = hideKeyboard()
}
