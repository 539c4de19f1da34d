/*
 * Handles fragment results sent under the add.credit.card key and ignores every other key. If the
 * bundle has no error message, it reads the mode from param2, shows a short toast with that mode's
 * success text, then runs onSuccess. If an error message is present, it shows that message in an
 * error dialog on the fragment's activity and does not call onSuccess.
 */
package app.wallet.ui

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import com.garravio.sdk.wallet.AddCreditCardMode

class AddCreditCardResultListener(
    private val fragment: Fragment,
    private val onSuccess: () -> Unit,
) : FragmentResultListener {
    override fun onFragmentResult(key: String, bundle: Bundle) {
        when (key) {
            "add.credit.card" -> {
                val error = bundle.getString("add.credit.card.error.message")
                val param2 = bundle.getString("param2")
                val addType = AddCreditCardMode.fromValue(param2)
                if (null == error) {
                    // This when is used as an expression with no else branch, so it must cover
                    // every mode; a new mode will not compile until it is given its own message
                    // here.
                    val resId = when (addType) {
                        AddCreditCardMode.Add -> StringResources.add_credit_card_success
                        AddCreditCardMode.Instalment -> StringResources.open_instalment_success
                    }
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(resId),
                        Toast.LENGTH_SHORT
                    ).show()
                    onSuccess()
                } else {
                    val activity = fragment.requireActivity()
                    showErrorDialog(
                        activity, description = error
                    )

                }
            }
        }
    }
}
