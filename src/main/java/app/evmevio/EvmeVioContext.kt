package app.evmevio

import android.content.Context
import app.errorhandling.DisposableBag

/**
 * Owns the disposables for basket requests tied to this context.
 */
class EvmeVioContext(val context: Context) {
    val disposables = DisposableBag()
}
