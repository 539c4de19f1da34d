package app.talsaro

import app.selrivo.TalsaRoPayment

/**
 * 持有 TalsaRoPayment 實例
 */
class TalsaRoSession {
    /**
     * Set by the JSI handler before the prime request and read when the return URL is intercepted.
     */
    var sdk: TalsaRoPayment? = null
}
