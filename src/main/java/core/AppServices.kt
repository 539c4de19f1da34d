package core

import android.content.Context
import app.config2.ScanCodeStore
import app.resource.AppContextHolder

/** App-wide services the launch runnable (androidx.room.AfterLoadRunnable) reaches by name. */
class AppServices private constructor(private val context: Context) {

    /** The employee-referral scan-code flow that sign-in picks up; the forced login resets it first. */
    fun loginManager(): ScanCodeStore = ScanCodeStore(context)

    companion object {
        @Volatile
        private var instance: AppServices? = null

        @JvmStatic
        fun getInstance(): AppServices =
            instance ?: AppServices(AppContextHolder.context.applicationContext).also { instance = it }
    }
}
