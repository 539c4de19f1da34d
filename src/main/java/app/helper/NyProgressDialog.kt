package app.helper

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The shopper's favourite (traced) sale pages as the app holds them for the process: the trace
 * list puts the count here, and the bars' favourite badge shows it.
 */
@Suppress("UNUSED_PARAMETER")
class NyProgressDialog(context: Context?) {
    companion object {
        private val favoriteCount = MutableLiveData<Int>()

        @JvmStatic
        fun getLiveData(): LiveData<Int> = favoriteCount
    }
}
