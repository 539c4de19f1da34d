package app.pelmeto

/**
 * One link of a web page's back-press chain: [handleBack] answers true when it consumed the back press, so the
 * links after it (and the screen's own back) are not asked.
 */
interface BridgeHandler {
    fun handleBack(): Boolean
}
