/*
 * doWork loops until the table is empty. Each pass reads the oldest stored rows, groups them by
 * their twelve metadata fields, and posts each group as one JSON body. A group's rows are deleted
 * only after its post succeeds. Rows left by a failed post stay for the next run.
 */
package com.torlanix.base.agatha

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.analytics.agatha.AgathaLog
import app.analytics.agatha.AgathaMetaData
import app.analytics.agatha.AgathaRequestBody
import app.settings.AppConfig
import com.google.gson.Gson
import com.torlanix.base.agatha.room.AgathaDataBase
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uploads the stored Agatha events to the tracking server's /agatha/v1/logs, one request per
 * batch of events that share their metadata and user agent, and deletes what the server accepted.
 * A failed upload leaves the events stored and asks WorkManager to retry.
 */
class AgathaLogWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val dao = AgathaDataBase.getInstance(applicationContext).agathaLogDao()
        val client = OkHttpClient()
        val gson = Gson()
        while (true) {
            // Rows from groups that were posted are deleted, so each pass reaches newer rows. For
            // example, 250 stored rows give passes of 100, 100 and 50, then an empty read that
            // returns success.
            val logs = dao.getOldest(BATCH_SIZE)
            if (logs.isEmpty()) return Result.success()
            // The key is a List, and List equality compares element by element, so rows with equal
            // values for all twelve fields fall into one group.
            for ((_, batch) in logs.groupBy {
                listOf(
                    it.userAgent, it.lang, it.appVersionSha, it.appVersion, it.shopId, it.market, it.env,
                    it.guid, it.userId, it.osVersion, it.deviceName, it.platform,
                )
            }) {
                // Every row in a group has the same key values, so the first row stands for the
                // whole group's metadata and user agent.
                val first = batch.first()
                val body = AgathaRequestBody(
                    events = batch.map { AgathaLog(it.event, it.timestamp, it.data) },
                    metaData = AgathaMetaData(
                        lang = first.lang, appVersionSha = first.appVersionSha, appVersion = first.appVersion,
                        shopId = first.shopId, market = first.market, env = first.env, guid = first.guid,
                        userId = first.userId, osVersion = first.osVersion, deviceName = first.deviceName,
                        platform = first.platform,
                    ),
                )
                val request = Request.Builder()
                    .url("https://${AppConfig.trackingServer}/agatha/v1/logs")
                    .header("User-Agent", first.userAgent)
                    .post(gson.toJson(body).toRequestBody("application/json".toMediaType()))
                    .build()
                val ok = try {
                    // use closes the response. A non-2xx status counts as a failure, the same as
                    // an IOException; any other exception is not caught here.
                    client.newCall(request).execute().use { it.isSuccessful }
                } catch (e: java.io.IOException) {
                    false
                }
                // Returning on the first failure leaves this group and every later group stored.
                // Groups already posted in this pass have been deleted.
                if (!ok) return Result.retry()
                dao.delete(batch.map { it.id })
            }
        }
    }

    private companion object {
        const val BATCH_SIZE = 100
    }
}
