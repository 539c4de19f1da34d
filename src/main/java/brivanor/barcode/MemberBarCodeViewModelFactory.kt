/*
 * Creates MemberBarCodeViewModel with the given repo when the requested class is
 * MemberBarCodeViewModel or one of its supertypes; any other class throws IllegalArgumentException
 * naming it.
 */
package brivanor.barcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MemberBarCodeViewModelFactory(
    val repo: MemberBarCodeRepo
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        modelClass
            .takeIf { it.isAssignableFrom(MemberBarCodeViewModel::class.java) }
            ?.let { return MemberBarCodeViewModel(repo) as T }
            ?: throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
