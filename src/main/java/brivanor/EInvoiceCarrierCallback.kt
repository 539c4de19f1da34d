/*
 * Receives a submitted e-invoice carrier code, marks the fragment as having a carrier only when
 * the code is non-empty, then refreshes its display.
 */
package brivanor

import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class EInvoiceCarrierCallback(private val fragment: BrivaNorFragmentV3) : UpdateEInvoiceCarrierDialog.Callback {

    override fun onCarrierCodeSubmitted(code: String) {
        fragment.hasEInvoiceCarrier = code.isNotEmpty()
        fragment.refreshEInvoiceCarrier()
    }
}
