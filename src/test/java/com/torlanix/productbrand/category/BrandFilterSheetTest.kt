package com.torlanix.productbrand.category

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.api.StandInHosts
import app.api.StandInTest
import app.resource.StringResources
import app.resource.ViewIds
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost
import java.time.Duration

/**
 * Job 8 on the brand page (BrandTelreMexActivity): its filter row opens the brand's filter sheet
 * (ProductBrandFilterBottomSheetDialogFragment) with the tags of the brand's products; a tag picked
 * and confirmed narrows the list to the brand's products carrying it (Leaf & Co.: only Oolong Tea
 * is from Taiwan).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class BrandFilterSheetTest : StandInTest() {
    private val backend: ShopBackend = StandInHosts.startBackend().also { AppHost.startApp() }

    @After
    fun stop() = backend.stop()

    @Test
    fun aPickedTagNarrowsTheBrandsProducts() {
        val page = AppHost.openBrandPage("1")
        val root = { page.findViewById<ComposeView>(ViewIds.compose_container).getChildAt(0) as RootForTest }
        val titles = { AppHost.brandCardTexts(page).flatten().filter { it.endsWith("Tea 500ml") }.distinct().sorted() }
        StandInHosts.idleWhile(20_000) { titles().size < 2 }

        val filterLabel = page.getString(StringResources.search_filter)
        root().semanticsOwner.getAllSemanticsNodes(true).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == filterLabel } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
        val sheet = page.supportFragmentManager.findFragmentByTag("filter") as ProductBrandFilterBottomSheetDialogFragment
        StandInHosts.idleWhile(20_000) { frames(); textView(sheet.requireView(), "Taiwan") == null }
        textView(sheet.requireView(), "Taiwan")!!.performClick()
        frames()
        sheet.requireView().findViewById<View>(ViewIds.product_filter_confirm_button).performClick()

        StandInHosts.idleWhile(20_000) { titles() != listOf("Oolong Tea 500ml") }
        assertEquals(listOf("Oolong Tea 500ml"), titles())
    }

    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun textView(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }
}
