package app.evmevio

import com.torlanix.data.model.salepage.SellingQty
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioLayout
import app.errorhandling.LoggingDisposableSubscriber

class SellingQtySubscriber(qtyCallback: EvmeVioLayout.SellingQtyHandler) : LoggingDisposableSubscriber() {
    val qtyCallback: SellingQtyCallback = qtyCallback

    override fun onNext(o: Any?) {
        val qtyList = o as ArrayList<SellingQty>
        // An empty list is dropped silently and only the first entry's quantity is passed on.
        if (qtyList.isNotEmpty()) {
            return qtyCallback.onSellingQtyLoaded(qtyList[0].SellingQty)
        }
    }
}
