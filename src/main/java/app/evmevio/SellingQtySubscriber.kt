/*
 * Unpacks the selling-quantity list from EvmeVioContext.getSellingQtyNew and hands the first
 * entry's SellingQty to the callback.
 */
package app.evmevio

import com.torlanix.data.model.salepage.SKUPropertySet as SellingQty
import app.errorhandling.LoggingDisposableSubscriber

class SellingQtySubscriber(qtyCallback: SellingQtyCallback) : LoggingDisposableSubscriber<Any>() {
    val qtyCallback: SellingQtyCallback = qtyCallback

    override fun onNext(o: Any?) {
        val qtyList = o as ArrayList<SellingQty>
        // An empty list gives no callback at all.
        if (qtyList.isNotEmpty()) {
            return qtyCallback.onSellingQtyLoaded(qtyList[0].SellingQty)
        }
    }
}
