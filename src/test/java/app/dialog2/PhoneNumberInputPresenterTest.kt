package app.dialog2

import app.api.StandInHosts
import app.api.StandInTest
import app.errorhandling.DisposableBag
import app.settings.AppConfig
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Log in, the phone entry: the login page's phone input loads the shop's countries from
 * the backend and shows the sales market's one (TW in the demo shop) as the selected country code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class PhoneNumberInputPresenterTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = StandInHosts.startBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun thePhoneInputSelectsTheSalesMarketsCountry() {
        val view = ShownCountry()
        val presenter = PhoneNumberInputPresenter(
            DisposableBag(),
            LoginInputConfig(AppConfig.getShopId(), RuntimeEnvironment.getApplication())
        )

        presenter.attachView(view)
        StandInHosts.idleWhile { view.shown == null }

        assertEquals("TW+886", view.shown)
        assertEquals(listOf("TW", "HK", "MY"), presenter.getCountryList()?.map { it.aliasCode })
    }

    private class ShownCountry : PhoneNumberInputView {
        var shown: String? = null
        override val phoneNumber: String = ""
        override fun setDropdownEnabled(enabled: Boolean) {}
        override fun showError(message: String) {}
        override fun setCountryCode(selectedCountryCode: String) { shown = selectedCountryCode }
        override fun showKeyboard() {}
        override fun hideKeyboard() {}
        override fun showInputError() {}
        override fun showCountryDialog() {}
    }
}
