package com.torlanix.brivanor.barcode.einvoicecarrier

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.brilavia.BarCodeRenderer
import app.preference.BrivaNorType
import app.preference.PreferenceProvider

/**
 * The carrier setting's state: [loadingState] while a code is saved. The code is kept with the member's data in the
 * member-zone preferences, where the carrier bar code (BarCodeRenderer) reads it; the tree's web API has no carrier call.
 */
class UpdateEInvoiceCarrierViewModel(application: Application) : AndroidViewModel(application) {
    val loadingState = MutableLiveData(false)

    private val prefs get() = PreferenceProvider.getPreferences(getApplication(), BrivaNorType.BrivaNor)

    fun savedCarrierCode(): String = prefs.getString(BarCodeRenderer.CARRIER_KEY, "").orEmpty()

    fun saveCarrierCode(code: String) {
        prefs.edit().putString(BarCodeRenderer.CARRIER_KEY, code).apply()
    }
}
