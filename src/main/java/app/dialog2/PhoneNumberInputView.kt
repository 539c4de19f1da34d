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
}
