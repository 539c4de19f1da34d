/*
 * Ignores every emitted retail store location and every error, overriding onNext and onError of
 * LoggingDisposableSubscriber with empty bodies.
 */
package app.login.afterlogin

import com.torlanix.data.model.px.AvailableRetailStoreLocation
import app.errorhandling.LoggingDisposableSubscriber

class RetailStoreLocationObserver : LoggingDisposableSubscriber<AvailableRetailStoreLocation>() {
    override fun onError(throwable: Throwable) {
        //no-op
    }

    override fun onNext(t: AvailableRetailStoreLocation?) {
        //no-op
    }
}
