/*
 * Builds SocialSignInRegisterViewModel around a given repository so that ViewModelProvider can
 * create it.
 */
package socialsignin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.module.login.socialsignin.SocialSignInRegisterViewModel

class SocialSignInRegisterViewModelFactory(private val repo: SocialSignInRegisterRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts requests for supertypes, such as ViewModel itself.
        if (modelClass.isAssignableFrom(SocialSignInRegisterViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SocialSignInRegisterViewModel(repo) as T
        }
        // Any other class fails fast and is named in the message.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
