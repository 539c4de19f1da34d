package app.sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.WorkManager

/**
 * Holds the [WorkManager] instance and the network constraints for background work.
 */
class WorkSyncConfig(
    private val appContext: Context
) {

    /**
     * Created on first access, so building this config never touches WorkManager until work is
     * actually scheduled.
     */
    val workManager: WorkManager by lazy { WorkManager.getInstance(appContext) }

    /**
     * Work using these constraints waits until some network connection is available.
     */
    val constraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()
}
