/*
 * Holds the coupon transfer page's state and runs its phone check. refresh loads country profiles
 * into _countryList with the first entry selected. submit checks the typed number against the
 * selected country and reports the result through _uiEvent as a TransferResult. _loading is raised
 * while the check runs and lowered in finally. Other classes in this package write the underscored
 * LiveData directly, so the fragment's observers and handlers all share this state.
 */
package coupon.transfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import db.CouponTicket
import app.errorhandling.ErrorHandler
import kotlinx.coroutines.launch
import app.lifecycle.gate.MutableLiveData2
import app.payment.model.CountryCode
import app.payment.model.TransferResult
import java.util.Locale

class CouponTransferViewModel(internal val repo: CouponTransferRepo) : ViewModel() {

    internal val _ticket = MutableLiveData<CouponTicket>()
    val ticketState: LiveData<CouponTicket> get() = _ticket

    /**
     * Starts as an empty list rather than null, so submit finds no selection and emits Idle until
     * refresh has filled it.
     */
    val _countryList = MutableLiveData<List<CountryCode>>(emptyList())
    val countryListState: LiveData<List<CountryCode>> get() = _countryList
    var selectedCountryId: Long? = null

    // Loading state flag
    val _loading = MutableLiveData(false)
    val loadingState: LiveData<Boolean> get() = _loading

    // Event stream for UI effects
    internal val _uiEvent = MutableLiveData2<TransferResult>()
    val uiEventStream: LiveData<TransferResult> get() = _uiEvent

    var lastSubmitId: Long? = null

    /** The phone input's text as the page sets it (a failed transfer clears it). */
    val inputText = MutableLiveData<String>()

    fun setInputText(text: String) {
        inputText.value = text
    }

    /** Loads the shop's phone countries again; the first is selected until another is picked. */
    fun refresh() {
        // Runs on viewModelScope, so clearing the view model cancels the load; on an error,
        // ErrorHandler gets it and the previous list stays.
        viewModelScope.launch {
            try {
                // Null profile fields become empty strings and the display code gets a plus sign;
                // for example, countryCode 886 gives "+886" and a null code gives "".
                _countryList.value = repo.getCountryProfileList().mapIndexed { index, profile ->
                    CountryCode(
                        profile.id,
                        profile.countryCode?.let { "+$it" } ?: "",
                        profile.aliasCode ?: "",
                        profile.englishName ?: "",
                        profile.name ?: "",
                        profile.countryCode ?: "",
                        index == 0
                    )
                }
            } catch (t: Throwable) {
                ErrorHandler.handleError(t)
            }
        }
    }

    /** The coupon being given and its member coupon (source) id, from the page's arguments. */
    var couponId: Long = 0L
    var sourceId: Long = 0L

    /**
     * With no selected country or an empty number it emits Idle at once. Otherwise it sends the
     * selected alias code, upper-cased with Locale.ROOT so the result does not depend on the
     * device locale, to the phone check.
     */
    fun submit(phoneNumber: String) {
        val blackSelected = _countryList.value?.find { it.isSelected == true }
        if (blackSelected != null && phoneNumber.isNotEmpty()) {
            _loading.value = true
            viewModelScope.launch(
                block = {
                    try {
                        val checkResult = repo.checkPhoneNumber(
                            blackSelected.aliasCode.uppercase(Locale.ROOT),
                            phoneNumber
                        )
                        // API3701 asks for a double confirm and API3702 emits Pending. Any other
                        // code shows the server message, and emits nothing if that message is
                        // null.
                        when (checkResult.returnCode) {
                            //Double Confirm
                            "API3701" -> {
                                val confirmTransferEvent =
                                    if (_countryList.value?.size ?: 0 > 1) {
                                        TransferResult.TransferDoubleConfirm(
                                            blackSelected.countryCode,
                                            phoneNumber
                                        )
                                    } else {
                                        TransferResult.TransferDoubleConfirm("", phoneNumber)
                                    }
                                _uiEvent.value = confirmTransferEvent
                            }
                            "API3702" -> {
                                _uiEvent.value = TransferResult.Pending
                            }
                            else -> {
                                checkResult.message?.let {
                                    _uiEvent.value =
                                        TransferResult.OnPhoneCheckError(it)
                                }
                            }
                        }
                    } catch (t: Throwable) {
                        ErrorHandler.handleError(t)
                    } finally {
                        // Lowering this in finally stops the loading state after success, a server
                        // error code and a thrown exception alike.
                        _loading.value = false
                    }
                })
        } else {
            _uiEvent.value = TransferResult.Idle
        }
    }
}
