package com.garravio.sdk.wallet

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import app.api.StandInHosts
import app.wallet.WalletEvent
import app.wallet.WalletSdkController
import app.wallet.ui.ViewIds
import app.walletcore.ServerType
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.views.NyBottomNavigationView
import org.robolectric.RuntimeEnvironment
import java.nio.file.Files
import java.nio.file.Path
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.AppHost

/** A copy of the stand-in's data folder ([StandInHosts.DATA]) in which [file]'s text [old] reads [new]. */
fun standInDataWith(file: String, old: String, new: String): Path {
    val data = Files.createTempDirectory("stand-in-data")
    StandInHosts.DATA.toFile().copyRecursively(data.toFile(), overwrite = true)
    val changed = data.resolve(file).toFile()
    val text = changed.readText()
    require(old in text) { "$file has no $old" }
    changed.writeText(text.replace(old, new))
    return data
}

/** The wallet tests' start: the demo member signed in, the stand-in ([data] its data folder) also the wallet server. */
fun openWalletApp(data: Path = StandInHosts.DATA): ShopBackend {
    val backend = StandInHosts.startBackend(data)
    // The wallet server is the stand-in (ServerType.domain reads this host for either server type).
    ServerType.values().forEach { System.setProperty("torlanix.walletServer.${it.name}", backend.hostAndPort()) }
    AppHost.startApp()
    AppHost.prepareDevice()
    AppHost.signInDemoMember()
    return backend
}

fun closeWalletApp(backend: ShopBackend) {
    ServerType.values().forEach { System.clearProperty("torlanix.walletServer.${it.name}") }
    backend.stop()
}

/** The intent the app's wallet launcher starts the wallet with, once it has the member's multipass token. */
fun walletLaunch(shouldWelcome: Boolean = false): Intent {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java).create()
    val launcher = WalletSdkController(host.get())
    host.start().resume()
    launcher.bind(host.get())
    launcher.launch(WalletEvent.Back, true, shouldWelcome)
    var intent: Intent? = null
    StandInHosts.idleWhile(20_000) {
        intent = shadowOf(host.get()).nextStartedActivityForResult?.intent
        intent == null
    }
    return intent!!
}

/**
 * The intent the main screen starts the wallet with, as a shopper opens it: the app started on the stand-in (through the
 * welcome load to MainActivity, Robolectric's activity check on), the demo member signed in, the bar's wallet tab tapped
 * (its launcher fetches the member's multipass token first).
 */
fun walletFromMainScreen(): Intent {
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
    val main = AppHost.launch(MainActivity::class.java.name)
    AppHost.signInDemoMember()
    val bar = main.requireViewById<NyBottomNavigationView>(app.resource.ViewIds.bottom_navigation_view)
    StandInHosts.idleWhile(20_000) { NavigationAction.NavTo91APPWalletManage !in bar.iconsAction }
    bar.requireViewById<ViewGroup>(app.resource.ViewIds.bottom_navigation_view_item_container)
        .getChildAt(bar.iconsAction.indexOf(NavigationAction.NavTo91APPWalletManage)).performClick()
    var intent: Intent? = null
    StandInHosts.idleWhile(20_000) {
        intent = shadowOf(main).nextStartedActivity
        intent == null
    }
    return intent!!
}

/** The wallet started with [intent], its first page up. */
fun openWallet(intent: Intent = walletLaunch()): WalletActivity {
    val wallet = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
    StandInHosts.idleWhile(20_000) { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) == null }
    return wallet
}

/** The transaction passcode the wallet tests set in the demo member's wallet. */
const val PASSCODE = "147258"

/** Types the wallet's passcode on the passcode step's keypad. */
fun enterPasscode(wallet: WalletActivity) {
    StandInHosts.idleWhile { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is PasscodeEnterFragment }
    val keypad = wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment)!!.requireView().findViewById<ComposeView>(ViewIds.passcode_compose)
    StandInHosts.idleWhile { !shows(keypad, "1") }
    PASSCODE.forEach { tapEntry(keypad, it.toString()) }
}

/** The entries of the wallet page's [compose] view that show [text]. */
private fun entries(compose: ComposeView, text: String) = (compose.getChildAt(0) as RootForTest).semanticsOwner
    .getAllSemanticsNodes(true).filter { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

/** Whether the wallet page's [compose] view shows [text]. */
fun shows(compose: ComposeView, text: String): Boolean = entries(compose, text).isNotEmpty()

/** Types [text] into the text field of the wallet page's [compose] view. */
fun enterText(compose: ComposeView, text: String) {
    val field = (compose.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
        .first { it.config.getOrNull(SemanticsActions.SetText) != null }
    field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    ShadowLooper.idleMainLooper()
}

/** Taps the clickable entry showing [text] in the wallet page's [compose] view. */
fun tapEntry(compose: ComposeView, text: String) {
    val entry = entries(compose, text).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
    entry.config[SemanticsActions.OnClick].action!!.invoke()
    ShadowLooper.idleMainLooper()
}

/**
 * Asserts that [button]'s word reads on what is drawn behind it (Robolectric's native graphics on): its window's
 * background and its own background, as tinted, drawn at its size, give at its centre a colour whose contrast with its
 * text colour is at least 4.5:1 (the WCAG's for text).
 */
fun assertReadsOnItsBackground(button: android.widget.TextView) {
    val width = button.width.takeIf { it > 0 } ?: 200
    val height = button.height.takeIf { it > 0 } ?: 44
    val picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    listOfNotNull(button.rootView.background, button.background).forEach { drawable ->
        val bounds = drawable.copyBounds()
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(picture))
        drawable.bounds = bounds
    }
    val behind = picture.getPixel(width / 2, height / 2)
    org.junit.Assert.assertTrue("text %08X on %08X (%s, %s)".format(button.currentTextColor, behind, button.rootView.background, button.background),
        ColorUtils.calculateContrast(button.currentTextColor, behind) >= 4.5)
}
