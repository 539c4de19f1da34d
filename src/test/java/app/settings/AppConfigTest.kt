package app.settings

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** AppConfig reads the app's settings from the shipped raw/info, and a test can point a server host elsewhere. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppConfigTest {

    @Test
    fun readsShippedSettingsAndHostOverride() {
        System.setProperty("torlanix.apiServer", "127.0.0.1:40123")
        try {
            AppConfig.context = RuntimeEnvironment.getApplication()
            assertEquals("127.0.0.1:40123", AppConfig.apiServer)
            assertEquals("127.0.0.1:8443", AppConfig.appServer)
            assertEquals(1, AppConfig.getAppInformation().shopId)
            assertEquals("zh-TW", AppConfig.getLanguageCode())
            assertEquals(true, AppConfig.isTaiwanShop())
        } finally {
            System.clearProperty("torlanix.apiServer")
        }
    }
}
