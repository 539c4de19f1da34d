package app.settings

import org.robolectric.RuntimeEnvironment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** AppConfig reads the app's settings from the shipped raw/info, and a test can point a server host elsewhere. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppConfigTest {
    companion object {
        // the app reads its settings once, when it starts: the override comes first
        @BeforeClass
        @JvmStatic
        fun pointApiServerElsewhere() {
            System.setProperty("torlanix.apiServer", "127.0.0.1:40123")
        }

        @AfterClass
        @JvmStatic
        fun clear() {
            System.clearProperty("torlanix.apiServer")
        }
    }

    @Test
    fun readsShippedSettingsAndHostOverride() {
        AppConfig.context = RuntimeEnvironment.getApplication()
        assertEquals("127.0.0.1:40123", AppConfig.apiServer)
        assertEquals("127.0.0.1:8443", AppConfig.appServer)
        assertEquals(1, AppConfig.getAppInformation().shopId)
        assertEquals("zh-TW", AppConfig.getLanguageCode())
        assertEquals(true, AppConfig.isTaiwanShop())
    }
}
