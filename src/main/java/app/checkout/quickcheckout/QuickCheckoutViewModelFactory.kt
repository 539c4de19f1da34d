/*
 * Lets ViewModelProvider build a QuickCheckoutViewModel through its no-argument constructor; the
 * unchecked cast holds because isAssignableFrom is checked first, and any other class throws
 * IllegalArgumentException.
 */
package app.checkout.quickcheckout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel

class QuickCheckoutViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(QuickCheckoutViewModel::class.java)) {
            QuickCheckoutViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
