package com.torlanix.brivanor.barcode.einvoicecarrier

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.continuation.carrierCodeUpsertCoroutine
import app.brilavia.BarCodeRenderer
import app.preference.BrivaNorType
import app.preference.PreferenceProvider
import app.settings.AppConfig

/**
 * The carrier setting's state: [loadingState] while a code is saved. The code is saved with the shop
 * (insertOrUpdateCarrierCode) and kept with the member's data in the member-zone preferences, where the carrier bar code
 * (BarCodeRenderer) reads it.
 */
class UpdateEInvoiceCarrierViewModel(application: Application) : AndroidViewModel(application) {
    val loadingState = MutableLiveData(false)

    private val prefs get() = PreferenceProvider.getPreferences(getApplication(), BrivaNorType.BrivaNor)

    fun savedCarrierCode(): String = prefs.getString(BarCodeRenderer.CARRIER_KEY, "").orEmpty()

    /** Saves [code]; a code the shop refuses throws with its message. */
    suspend fun saveCarrierCode(code: String) {
        val saved = carrierCodeUpsertCoroutine(AppConfig.getShopId(), code)
        if (saved.returnCode != "API0001") throw IllegalArgumentException(saved.message)
        prefs.edit().putString(BarCodeRenderer.CARRIER_KEY, code).apply()
    }
}
