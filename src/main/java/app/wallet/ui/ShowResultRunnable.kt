/*
 * Finishes the fragment's activity with whatever codeResolver gives for resultCode;
 * requireActivity throws if the fragment is detached.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ActionHolder
import com.garravio.sdk.wallet.AddCreditCardFragment

class ShowResultRunnable( val fragment: AddCreditCardFragment, val resultCode: String) : Runnable {
    override fun run() {
        fragment.requireActivity().finishWithResult(ActionHolder.codeResolver.resolve(resultCode))
    }
}
