/*
 * Watches MediaStore's external image collection and calls detectListener.onShow when a reported
 * image looks like a screenshot. register launches a coroutine on the main dispatcher. That
 * coroutine wraps a ContentObserver in a channelFlow, debounces the URIs it emits and passes the
 * survivors to a collector. The collector queries each URI's display name and relative path.
 * Cancelling job ends collection, which runs awaitClose and unregisters the observer.
 */
package melrabex

import alert.ShowCallback
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.util.CrashLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class ScreenshotDetector(
    val context: Context,
    val detectListener: ShowCallback
) {
    /**
     * register overwrites this on every call.
     */
    var job: Job? = null

    private class ScreenshotContentObserver(
        private val scope: ProducerScope<Uri>,
        handler: Handler
    ) : ContentObserver(handler) {

        override fun onChange(selfChange: Boolean, uri: Uri?) {
            // trySend does not suspend, so it can be called from the observer's callback. Null
            // URIs are dropped.
            uri?.run { scope.trySend(this)  }
        }
    }

    // Collects media events
    private class ScreenshotMediaCollector(
        private val detector: ScreenshotDetector
    ) : FlowCollector<Uri> {

        override suspend fun emit(value: Uri) {

            val projection = arrayOf(
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.RELATIVE_PATH
            )

            try {
                detector.context.contentResolver.query(value, projection, null, null, null)?.use { cursor ->
                    val relativePathColumn = cursor.getColumnIndex(projection[1])
                    val displaynameColumn = cursor.getColumnIndex(projection[0])

                    while (cursor.moveToNext()) {
                        val fileName = cursor.getString(displaynameColumn)
                        val relativePath = cursor.getString(relativePathColumn)

                        // Either name or path containing "screenshot", case-insensitive, counts as
                        // a screenshot; the first matching row fires the listener once.
                        val fileMatch = fileName.contains("screenshot", true) || relativePath.contains("screenshot", true)

                        if (fileMatch) {
                            detector.detectListener.onShow()
                            // The return ends this emit, so later rows in the cursor are not
                            // checked.
                            return
                        }
                    }
                }
            } catch (e: Exception) {
                CrashLogger.instance.recordException(Exception("ScreenShot Detector, queryRelativeDataColumn exception: $e"))
            }
        }
    }

    fun register() {
        job = CoroutineScope(Dispatchers.Main).launch {

            channelFlow<Uri> {

                // Observer callbacks arrive on the main looper.
                ScreenshotContentObserver(this, Handler(Looper.getMainLooper())).run {

                    context.contentResolver?.registerContentObserver(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this)

                    // awaitClose keeps the producer open until the flow is cancelled, then
                    // unregisters the observer.
                    awaitClose { context.contentResolver?.unregisterContentObserver(this) }
                }
            }
                .debounce(500L)
                .collect(ScreenshotMediaCollector(this@ScreenshotDetector))
        }
    }
}
