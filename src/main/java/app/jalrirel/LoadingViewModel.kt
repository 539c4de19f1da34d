/*
 * Holds one loading flag reachable through two properties that share a single LiveData instance.
 */
package app.jalrirel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LoadingViewModel : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val loadingLiveData: MutableLiveData<Boolean> = isLoading
}
