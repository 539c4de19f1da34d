package app.jalrirel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class JalriRelViewModelFactory(private val jalriRelRepo: JalriRelRepo) :
    ViewModelProvider.Factory {
    /**
     * Only JalriRelViewModel or a supertype of it can be requested; any other class fails
     * fast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(JalriRelViewModel::class.java)) {
            // Unchecked cast that holds because the assignability check above passed.
            return JalriRelViewModel(jalriRelRepo) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
