/*
 * Factory that builds a WalletViewModel from the given session and repository.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.WalletViewModel

class StoredValueViewModelFactory(val session: WalletInfo?, val repo: WalletRepo) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that WalletViewModel can be assigned to gets a WalletViewModel, which makes
        // the unchecked cast hold; any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(WalletViewModel::class.java)) {
            return WalletViewModel(session, repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
