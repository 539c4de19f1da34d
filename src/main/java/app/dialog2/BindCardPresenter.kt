/*
 * Binds a phone-number input layout and a country-code TextView, both found in the given view, to
 * a CellPhoneInfo presenter, and serves as the PhoneNumberInputView that the presenter drives. The
 * presenter pushes state in through setCountryCode, setDropdownEnabled and the error methods. User
 * actions flow back out: the Done key calls confirm, and a country pick calls selectCountry. The
 * country picker is an AlertDialog built on demand from the presenter's country list and kept in
 * the dialog field so that the pick listener can close it.
 */
package app.dialog2

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.cardmanager.ArrowClickListener
import app.login3.DrawableResourceIds
import app.login3.LayoutResourceIds
import app.login3.LoginResourceIds
import app.resources.BackgroundDrawableRes
import app.resources.ColorRes2
import app.ui.listeners.DialogClickListener
import member.dialog.ViewUtils
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.data.model.login.CountryProfile
import login.country.CountryListAdapter
import member.dialog.DialogUtils

class BindCardPresenter(
	val presenter: CellPhoneInfo,
	view: View
) : PhoneNumberInputView {

	/**
	 * Holds the country dialog last shown; it stays null until showCountryDialog reaches
	 * builder.show().
	 */
	@JvmField
	var dialog: AlertDialog? = null
	private val context: Context = view.context
	/**
	 * The !! makes construction throw if the given view has no view with this id.
	 */
	private val inputLayout: CustomInputTextLayout = view.findViewById(LoginResourceIds.id_et_phone)!!
	@JvmField
	val countryCodeView: TextView

	override val phoneNumber: String
		get() = inputLayout.getText()

	/**
	 * Clickability follows the flag, so a disabled code view ignores taps. Enabling restores black
	 * text and a right-hand dropdown icon; disabling greys the text and removes every compound
	 * drawable.
	 */
	override fun setDropdownEnabled(enabled: Boolean) {
		countryCodeView.isClickable = enabled
		if (enabled) {
			countryCodeView.setTextColor(Color.BLACK)
			countryCodeView.setCompoundDrawablesWithIntrinsicBounds(
				null,
				null,
				context.getDrawable(DrawableResourceIds.ic_icon_dropdown),
				null
			)
		} else {
			countryCodeView.setTextColor(ContextCompat.getColor(context, ColorRes2.phone_number_input_text_disable_color))
			countryCodeView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
		}
	}

	/**
	 * Shows a confirm dialog with an empty title and the message, then puts the number field into
	 * its error state.
	 */
	override fun showError(message: String) {
		DialogUtils.showLoginConfirmDialog(
			context,
			"",
			message,
			DialogDismissClickListener(),
			null
		)
		inputLayout.showErrorState()
	}

	/**
	 * Clears the error styling of the number and the country code (as a country pick does), so a
	 * new submit shows only its own errors (the social sign-in register page's next step).
	 */
	fun clearInput() {
		inputLayout.inputTextView.setBackgroundResource(BackgroundDrawableRes.bg_login_input_phone_et)
		inputLayout.inputTextView.setTextColor(Color.BLACK)
		countryCodeView.setBackgroundResource(BackgroundDrawableRes.bg_login_input_phone_et)
		countryCodeView.setTextColor(Color.BLACK)
	}

	override fun setCountryCode(selectedCountryCode: String) {
		// Receives the text the presenter builds as alias, "+", then code; for example, alias "US"
		// with code "1" arrives as "US+1".
		countryCodeView.setText(selectedCountryCode)
	}

	override fun showKeyboard() {
		val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		imm.showSoftInput(inputLayout, InputMethodManager.SHOW_FORCED)
	}

	override fun hideKeyboard() {
		ViewUtils.hideKeyboard(context, inputLayout)
	}

	override fun showInputError() {
		countryCodeView.setBackgroundResource(BackgroundDrawableRes.bg_login_input_phone_error_et)
		countryCodeView.setTextColor(Color.RED)
	}

	/**
	 * Returns without showing anything until the presenter holds a non-empty list and a selected
	 * country, so the !! reads below cannot fail on those values.
	 */
	override fun showCountryDialog() {
		if (presenter.getCountryList().isNullOrEmpty() || presenter.selectedCountry == null) {
			return
		}
		val inflater = LayoutInflater.from(context)
		val view = inflater.inflate(LayoutResourceIds.login_dialog_select_country, null)
		val countryList = presenter.getCountryList()!!
		val selectedCountry = presenter.selectedCountry!!
		// A pick resets the number field's error styling and hands the profile to the presenter,
		// which updates the code text and the dropdown; then the stored dialog is closed.
		val listener: CountryProfileListener = object : CountryProfileListener {
			override fun onCountrySelected(countryProfile: CountryProfile) {
				inputLayout.inputTextView.setBackgroundResource(BackgroundDrawableRes.bg_login_input_phone_et)
				inputLayout.inputTextView.setTextColor(Color.BLACK)
				inputLayout.inputTextView.setTypeface(Typeface.DEFAULT)
				presenter.selectCountry(countryProfile)
				dialog?.dismiss()
			}
		}
		val closeView = view.findViewById<TextView>(LoginResourceIds.login_country_list_dialog_close)!!
		val countryListView = view.findViewById<RecyclerView>(LoginResourceIds.login_coutry_list_dialog_list)!!
		// Click handling for the close button is delegated to ArrowClickListener, which receives
		// this presenter.
		closeView.setOnClickListener(ArrowClickListener(this, 2))
		countryListView.setHasFixedSize(true)
		countryListView.setLayoutManager(LinearLayoutManager(view.context))
		countryListView.setAdapter(
			CountryListAdapter(
				view.context,
				countryList,
				selectedCountry,
				listener
			)
		)

		// Scroll to the selected country, matched by id, or to the top if it is not in the list
		var position = 0
		// For example, with list ids [5, 7, 9] and selected id 9, position becomes 2; with
		// selected id 4 it stays 0.
		for (i in countryList.indices) {
			if (countryList[i].id == selectedCountry.id) {
				position = i
				break
			}
		}
		countryListView.scrollToPosition(position)

		val builder = AlertDialog.Builder(context)
		builder.setView(view)

		// show() both creates and displays the dialog; storing the result is what lets the pick
		// listener's dialog?.dismiss() close it.
		dialog = builder.show()
	}

	/**
	 * Runs after context and inputLayout are set, because it comes after them in declaration
	 * order. The code view starts in the placeholder colour and is not clickable until
	 * setDropdownEnabled(true). The Done key is routed to confirm through
	 * PhoneEditorActionListener, and taps on the code view go to DialogClickListener.
	 */
	init {
		countryCodeView = view.findViewById(LoginResourceIds.id_tv_country_code)!!
		countryCodeView.setBackgroundResource(BackgroundDrawableRes.bg_login_input_phone_et)
		countryCodeView.setTextColor(ContextCompat.getColor(context, ColorRes2.phone_number_input_text_place_holder))
		countryCodeView.isClickable = false
		inputLayout.setOnEditListener(PhoneEditorActionListener(this))
		inputLayout.setupInput()
		countryCodeView.setOnClickListener(DialogClickListener(this, 1))
	}
}
