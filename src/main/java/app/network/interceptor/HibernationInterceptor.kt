/*
 * On each request, possibly schedules a one-off HibernationRemindWorker through WorkManager, then
 * forwards the request unchanged. On Android 11 and above, when the app is not exempt from
 * automatic permission revocation, it compares the last scheduled time kept in HibernationStore
 * with the current time. If the day difference is at least one, it stores the new time and
 * enqueues the worker with a delay of HibernationConfig.defaultInterval days.
 */
package app.network.interceptor

import android.content.Context
import android.os.Build
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.torlanix.base.work.HibernationRemindWorker
import hibernation.HibernationConfig
import hibernation.HibernationStore
import app.helper.DateFormatHelper
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class HibernationInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        checkShouldDoHibernation(context)
        return chain.proceed(chain.request())
    }

    /**
     *  檢查是否 Android 11 以上的裝置並符合檢查日期，是再問排除
     */
    private fun checkShouldDoHibernation(context: Context) {
        // Lazy, so the store is only created when the API-level and exemption checks both pass.
        val hibernationStore = lazy { HibernationStore(context) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val packageManager = context.packageManager
            // isAutoRevokeWhitelisted exists only from API 30 (R), which is why the version check
            // wraps this call.
            val report = packageManager.isAutoRevokeWhitelisted
            if (!report) {  // 非使用者關閉次通知，進行檢查通知邏輯

                val lastScheduledTime = hibernationStore.value.lastScheduledTime
                val now = System.currentTimeMillis()

                // 計算間隔多少天
                val dateDiff = DateFormatHelper.calculateDayDifference(lastScheduledTime, now)

                // A difference of 0 skips scheduling; 1 or more stores the new time and schedules
                // the reminder.
                if (dateDiff.toInt() >= 1) {  // 確定用戶下次檢查時間點距離上次通知超過間隔時間

                    // Saved before enqueuing, so later requests see the new time and skip until
                    // the difference again reaches one day.
                    hibernationStore.value.lastScheduledTime = System.currentTimeMillis() //  更新最新的檢查時間
                    val overrideIntervalDays = HibernationConfig.defaultInterval // 使用預設值
                    val workRequest: OneTimeWorkRequest =
                        OneTimeWorkRequestBuilder<HibernationRemindWorker>()
                            .setInitialDelay(
                                overrideIntervalDays,
                                TimeUnit.DAYS
                            )
                            .build()

                    // REPLACE under the unique name drops any pending reminder, so the delay
                    // restarts from now instead of stacking several reminders.
                    WorkManager
                        .getInstance(context)
                        .enqueueUniqueWork(
                            "hibernation_prevent",
                            ExistingWorkPolicy.REPLACE,
                            workRequest
                        )
                }
            }
        }
    }


}
