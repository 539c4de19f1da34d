package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.brilavia.PasswordSettingRepository
import app.login3.LoginPhoneRepo
import app.login3.LoginViewModel

/** Builds the login pages' shared [LoginViewModel] over the login preferences and the password rule. */
class LoginViewModelFactory(
    private val repo: LoginPhoneRepo,
    private val passwordSettingRepo: PasswordSettingRepository,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LoginViewModel(repo, passwordSettingRepo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}

/** [LoginViewModelFactory] under the name the login and registration pages use. */
typealias RegisterViewModelFactory = LoginViewModelFactory
