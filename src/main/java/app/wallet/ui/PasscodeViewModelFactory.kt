/*
 * ViewModelProvider factory that builds each supported view model from the same repo, access token
 * and user. The requested class is tested against the listed classes in a fixed order, and the
 * first match is built. Unlisted classes throw.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.PayOfflineViewModel
import com.garravio.sdk.wallet.StoredValueViewModel
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.WalletViewModel2
import com.garravio.sdk.wallet.WalletViewModel4

class PasscodeViewModelFactory(val repo: WalletRepo, val accessToken: String, val user: User) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val factory = user
        val tok = accessToken
        val gateway = repo
        val vm: ViewModel
        // isAssignableFrom also matches when a supertype of a listed class is requested, so the
        // order decides what is built. For example, asking for ViewModel itself returns a
        // GrantViewModel.
        if (modelClass.isAssignableFrom(GrantViewModel::class.java)) {
            vm = GrantViewModel(gateway, tok, factory)
        } else if (modelClass.isAssignableFrom(PayOfflineViewModel::class.java)) {
            vm = PayOfflineViewModel(gateway, tok, factory)
        } else if (modelClass.isAssignableFrom(WalletViewModel2::class.java)) {
            vm = WalletViewModel2(gateway, tok, factory)
        } else if (modelClass.isAssignableFrom(WalletSessionViewModel::class.java)) {
            vm = WalletSessionViewModel(gateway, tok, factory)
        } else if (modelClass.isAssignableFrom(WalletRepository::class.java)) {
            vm = WalletRepository(gateway, tok, factory)
        } else if (modelClass.isAssignableFrom(WalletViewModel4::class.java)) {
            vm = WalletViewModel4(gateway, tok, factory)
        } else if (modelClass.isAssignableFrom(StoredValueViewModel::class.java)) {
            vm = StoredValueViewModel(gateway, tok, factory)
        } else {
            val modelName: String = modelClass.name
            // Any class that no branch matches ends here, and the exception message names it.
            throw IllegalArgumentException("Unknown ViewModel class: $modelName")
        }
        // Unchecked cast: the branch that matched built an instance of a class assignable to
        // modelClass, so it is a T.
        return vm as T
    }
}
