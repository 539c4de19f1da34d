/*
 * Queues one log upload by AgathaLogWorker through WorkManager. The upload is delayed and waits
 * for a network connection. It uses a fixed unique-work name, so the caller's ExistingWorkPolicy
 * decides what happens when repeated calls collide.
 */
package app.logging

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.torlanix.base.agatha.AgathaLogWorker
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class AgathaWorkScheduler(context: Context) {

    /**
     * The constraints are built once per scheduler and shared by every request it enqueues.
     */
    private val workManager = WorkManager.getInstance(context)
    private val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    fun scheduleLogUpload(policy: ExistingWorkPolicy) {
        // The 180000 ms delay is three minutes, and the worker also waits for the CONNECTED
        // constraint before it runs.
        val logUpload = OneTimeWorkRequest.Builder(AgathaLogWorker::class.java)
            .setInitialDelay(180000L, TimeUnit.MILLISECONDS)
            .setConstraints(constraints)
            .build()
        // Because the name never changes, KEEP leaves an upload that is already pending in place,
        // while REPLACE cancels it and starts the three-minute wait again.
        workManager.enqueueUniqueWork("agatha-unique-work", policy, logUpload)
    }
}
