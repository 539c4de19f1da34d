package start

import backend.ShopBackend
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import java.time.Duration

/**
 * The app's start under Robolectric (the host), with the backend stand-in running: launches the launcher
 * activity, follows it to the main screen and prints what that screen shows. Not a test; run it with
 * `mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class StartApp {
    companion object {
        private lateinit var backend: ShopBackend

        /** Before the application is made, so that its settings read the stand-in's address. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = AppHost.startBackend()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Test
    fun start() {
        val activity = AppHost.launch("com.torlanix.MainActivity")
        AppHost.settle(Duration.ofSeconds(2))
        println("== ${activity.javaClass.name}")
        AppHost.texts(activity.window.decorView).forEach { println(it) }
    }
}
