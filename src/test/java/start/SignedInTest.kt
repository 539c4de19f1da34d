package start

import app.api.StandInTest
import backend.ShopBackend
import org.junit.After
import org.junit.Before

/**
 * A test class whose tests open the app with the stand-in's demo member signed in: before each test [open] starts the
 * backend stand-in (by default with the app started on it, [AppHost.openApp]) and the demo member is signed in
 * ([AppHost.signInDemoMember]); after each test the stand-in stops. A class that readies more before the sign-in does
 * it in its own [open]; its own @Before runs after the sign-in.
 */
abstract class SignedInTest : StandInTest() {
    protected lateinit var backend: ShopBackend

    /** Starts the stand-in, with what the class's tests need ready before the sign-in; returns it. */
    protected open fun open(): ShopBackend = AppHost.openApp()

    @Before
    fun openSignedIn() {
        backend = open()
        AppHost.signInDemoMember()
    }

    @After
    fun stopBackend() = backend.stop()
}
