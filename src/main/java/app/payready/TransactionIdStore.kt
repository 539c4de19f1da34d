/*
 * Keeps the sent transaction id in private SharedPreferences through PrefDelegate, with an empty
 * string as the default.
 */
package app.payready

import android.content.Context
import app.repo.PrefDelegate

class TransactionIdStore(context: Context) {

    private val pref = context.getSharedPreferences("com.torlanix.pay.ready", Context.MODE_PRIVATE)

    var transactionIdSent by PrefDelegate(pref, "com.torlanix.pay.ready.transaction.id.sent", "")
}
