package start

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backend.ShopBackend
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths
import java.time.Duration

/**
 * The host's part of a start under Robolectric, and no more: the backend stand-in with the app's server
 * hosts pointed at it, the launcher activity built from the manifest's launcher intent, and each activity
 * that the app starts built in turn, while the main looper runs the app's own work.
 */
object AppHost {
    private val SERVER_SETTINGS = listOf(
        "apiServer", "appServer", "webServer", "cdnServer", "api2Server", "eCouponServer", "cmsServer",
        "trackingServer", "graphQLServer", "appCdnServer", "ftsApiServer", "secondaryApiUrl",
    )

    /** Starts the stand-in on a free port and points every server-host setting at it; call before the app starts. */
    fun startBackend(): ShopBackend {
        val data = Paths.get("stubs/backend/data")
        ShopBackend.trustInThisJvm(data)
        val backend = ShopBackend.start(data, 0)
        SERVER_SETTINGS.forEach { System.setProperty("torlanix.$it", backend.hostAndPort()) }
        return backend
    }

    /** Launches the app and follows the activities it starts until [target] is up or [timeout] passes; returns the last one. */
    fun launch(target: String, timeout: Duration = Duration.ofSeconds(30)): Activity {
        val app: Application = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity = build(intent)
        val end = System.nanoTime() + timeout.toNanos()
        while (activity.javaClass.name != target && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            val next = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity ?: continue
            intent = next
            activity = build(intent)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Runs the main looper for [time], letting the app's background work land. */
    fun settle(time: Duration) {
        val end = System.nanoTime() + time.toNanos()
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun build(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** The texts the view tree shows, in drawing order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
