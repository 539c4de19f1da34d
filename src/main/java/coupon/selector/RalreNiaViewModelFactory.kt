package coupon.selector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RalreNiaViewModelFactory(
    private val repo: CouponRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check uses isAssignableFrom, so a request for RalreNiaViewModel or one of its
        // supertypes gets this view model built from repo.
        return if (modelClass.isAssignableFrom(RalreNiaViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            RalreNiaViewModel(repo) as T
        }
        else {
            // Any unrelated class is rejected with its name in the message.
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
