package app.api

import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import start.AppHost

/**
 * A test class whose tests start the backend stand-in on the server hosts' port (StandInHosts.startBackend):
 * the port picked before its first test, the JVM's security providers put back after its last; each test's windows
 * closed after it ([AppHost.closeWindows]).
 */
abstract class StandInTest {
    @After
    fun closeWindows() = AppHost.closeWindows()

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointHostsAtAFreePort() = StandInHosts.pointAtAFreePort()

        @AfterClass
        @JvmStatic
        fun restoreSecurityProviders() = StandInHosts.restore()
    }
}
