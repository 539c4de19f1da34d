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
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.garravio.sdk.wallet.standInDataWith
import start.AppHost
import java.time.Duration

/**
 * On the brand page (BrandTelreMexActivity): its filter row opens the brand's filter sheet
 * (ProductBrandFilterBottomSheetDialogFragment) with the tags of the brand's products; a tag picked
 * and confirmed narrows the list to the brand's products carrying it (Leaf & Co.: only Oolong Tea
 * is from Taiwan). A tag picked past the sheet's limit is refused with the sheet's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class BrandFilterSheetTest : StandInTest() {
    private var backend: ShopBackend = StandInHosts.startBackend().also { AppHost.startApp() }

    @After
    fun stop() = backend.stop()

    @Test
    fun aPickedTagNarrowsTheBrandsProducts() {
        val page = AppHost.openBrandPage("1")
        val titles = { AppHost.brandCardTexts(page).flatten().filter { it.endsWith("Tea 500ml") }.distinct().sorted() }
        val sheet = openFilterSheet(page)
        textView(sheet.requireView(), "Taiwan")!!.performClick()
        frames()
        sheet.requireView().findViewById<View>(ViewIds.product_filter_confirm_button).performClick()

        StandInHosts.idleWhile(20_000) { titles() != listOf("Oolong Tea 500ml") }
        assertEquals(listOf("Oolong Tea 500ml"), titles())
    }

    /** The sheet takes 20 tags at most, the brand's own tag (N1-S-Brand, picked from the start) one of them. */
    @Test
    fun aTagPastTheLimitOfTwentyIsRefused() {
        // Oolong Tea (Leaf & Co.) carrying 20 tags
        val more = (1..18).map { "Tag $it" }
        backend.stop()
        backend = StandInHosts.startBackend(standInDataWith("products.json", "\"Unsweetened\", \"Taiwan\"",
            "\"Unsweetened\", \"Taiwan\"" + more.joinToString("") { ", \"$it\"" }))
        val page = AppHost.openBrandPage("1")
        val sheet = openFilterSheet(page)
        (listOf("Taiwan") + more).forEach { tag -> textView(sheet.requireView(), tag)!!.performClick(); frames() }
        assertNull(ShadowToast.getTextOfLatestToast())

        textView(sheet.requireView(), "Unsweetened")!!.performClick()
        assertEquals(page.getString(app.resources.R.string.product_filter_reach_tag_limit), ShadowToast.getTextOfLatestToast())
    }

    /** The sheet open when the page is recreated (the phone turned): the page comes back, and the sheet, made again
     *  without the page's filter callbacks, closes. */
    @Test
    fun theSheetOpenWhenThePageIsRecreatedCloses() {
        val page = AppHost.openBrandPage("1")
        openFilterSheet(page)

        page.recreate()
        frames()

        assertEquals(emptyList<android.app.Dialog>(), ShadowDialog.getShownDialogs().filter {
            it.isShowing && it.findViewById<View>(ViewIds.product_filter_confirm_button) != null
        })
    }

    /** Opens the brand page's filter sheet from its filter row once the brand's products show; returns it with its tags shown. */
    private fun openFilterSheet(page: BrandTelreMexActivity): ProductBrandFilterBottomSheetDialogFragment {
        val root = { page.findViewById<ComposeView>(ViewIds.compose_container).getChildAt(0) as RootForTest }
        StandInHosts.idleWhile(20_000) { AppHost.brandCardTexts(page).flatten().filter { it.endsWith("Tea 500ml") }.distinct().size < 2 }
        val filterLabel = page.getString(StringResources.search_filter)
        root().semanticsOwner.getAllSemanticsNodes(true).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == filterLabel } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
        val sheet = page.supportFragmentManager.findFragmentByTag("filter") as ProductBrandFilterBottomSheetDialogFragment
        StandInHosts.idleWhile(20_000) { frames(); textView(sheet.requireView(), "Taiwan") == null }
        return sheet
    }

    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun textView(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }
}
