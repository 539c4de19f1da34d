/*
 * Drives the brand page's order and category rows through Compose semantics and checks the sheets
 * they open and what the page shows afterwards. Each test gets its own backend and app from the
 * field initialiser, and the backend is stopped after it. Taps go through the `tap` helpers, which
 * find a clickable semantics node by its text and then idle the looper. Sheet contents are polled
 * with `frames` and `textView` until they show, because the options appear only after some looper
 * turns.
 */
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
import androidx.fragment.app.DialogFragment
import app.api.StandInHosts
import app.api.StandInTest
import app.resource.StringResources
import app.resource.ViewIds
import app.salepage.ui.SalePageOrder
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import start.AppHost
import java.time.Duration

/**
 * On the brand page (BrandTelreMexActivity): its order row opens the order sheet
 * (OrderBottomSheetDialogFragment through OrderSheetOpener); an order picked there reloads the brand's
 * products in that order (Leaf & Co. by its default, sales: Oolong Tea first; by price, low to high: Green Tea first).
 * Its category row opens the category tree sheet (CategoryTreeOpener) with the brand's categories (Drinks, not
 * Snacks).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class BrandOrderSheetTest : StandInTest() {
    private val backend: ShopBackend = StandInHosts.startBackend().also { AppHost.startApp() }

    @After
    fun stop() = backend.stop()

    @Test
    fun aPickedOrderReordersTheBrandsProducts() {
        val page = AppHost.openBrandPage("1")
        // Keeps each card's first "Tea 500ml" text and drops cards without one, so the list
        // follows card order; it is not sorted, because the order itself is what is checked.
        val titles = { AppHost.brandCardTexts(page).mapNotNull { card -> card.firstOrNull { it.endsWith("Tea 500ml") } } }
        StandInHosts.idleWhile(20_000) { titles().size < 2 }
        assertEquals(listOf("Oolong Tea 500ml", "Green Tea 500ml"), titles())

        // The order row is labelled with the current order, so it is found by the sales label
        // before any order is picked.
        tap(page, page.getString(SalePageOrder.SALES.resourceId))
        val sheet = page.supportFragmentManager.findFragmentByTag("order") as DialogFragment
        val priceAsc = page.getString(SalePageOrder.PRICE_LOW_TO_HIGH.resourceId)
        // Polls with frames because the sheet's options are laid out a few looper turns after the
        // fragment is added; clicking earlier would hit a null TextView.
        StandInHosts.idleWhile(20_000) { frames(); textView(sheet.requireView(), priceAsc) == null }
        textView(sheet.requireView(), priceAsc)!!.performClick()

        StandInHosts.idleWhile(20_000) { titles() != listOf("Green Tea 500ml", "Oolong Tea 500ml") }
        assertEquals(listOf("Green Tea 500ml", "Oolong Tea 500ml"), titles())
        // Checks that the order row's label now shows the picked order, not only that the list was
        // reordered.
        assertTrue(shown(page.findViewById(ViewIds.compose_container)).contains(priceAsc))
    }

    /** The sheet open when the page is recreated (the phone turned): the page comes back, and the sheet, made again
     *  without the page's order callback, closes. */
    @Test
    fun theSheetOpenWhenThePageIsRecreatedCloses() {
        val page = AppHost.openBrandPage("1")
        StandInHosts.idleWhile(20_000) { AppHost.brandCardTexts(page).size < 2 }
        tap(page, page.getString(SalePageOrder.SALES.resourceId))
        val sheet = page.supportFragmentManager.findFragmentByTag("order") as DialogFragment
        val priceAsc = page.getString(SalePageOrder.PRICE_LOW_TO_HIGH.resourceId)
        StandInHosts.idleWhile(20_000) { frames(); textView(sheet.requireView(), priceAsc) == null }

        page.recreate()
        frames()

        // Matches only dialogs holding the order radio group, so any other shown dialog does not
        // fail the check.
        assertEquals(emptyList<android.app.Dialog>(), ShadowDialog.getShownDialogs().filter {
            it.isShowing && it.findViewById<View>(ViewIds.search_product_order_radio_group) != null
        })
    }

    @Test
    fun theCategorySheetOffersTheBrandsCategories() {
        val page = AppHost.openBrandPage("1")
        StandInHosts.idleWhile(20_000) { AppHost.brandCardTexts(page).size < 2 }

        tap(page.findViewById(ViewIds.compose_container), page.getString(StringResources.sale_category_title))
        val sheet = page.supportFragmentManager.findFragmentByTag("CategoryTree") as DialogFragment
        // A lambda, so each poll reads the sheet's current view again.
        val tree = { sheet.requireView() as ComposeView }
        StandInHosts.idleWhile(20_000) { frames(); !shown(tree()).contains("Drinks") }
        assertTrue(shown(tree()).toString(), shown(tree()).contains("Drinks"))
        assertFalse(shown(tree()).toString(), shown(tree()).contains("Snacks"))
    }

    /**
     * Uses the unmerged tree, so each text node gives its own strings rather than one merged label
     * per clickable.
     */
    private fun shown(view: ComposeView) = (view.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(false)
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun tap(page: BrandTelreMexActivity, label: String) = tap(page.findViewById(ViewIds.compose_container), label)

    /** Taps the clickable node showing [label] (it fails when none shows it). */
    private fun tap(view: ComposeView, label: String) {
        val root = view.getChildAt(0) as RootForTest
        // Searches the merged tree, where a clickable node carries its children's text; `first`
        // throws when no clickable node shows the label.
        root.semanticsOwner.getAllSemanticsNodes(true).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    /**
     * Advances the main looper by 50 ms, running everything posted within that time, which is
     * enough for Compose to process a frame.
     */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Depth-first search for the first TextView whose text equals `text` exactly, returning null
     * when none does.
     */
    private fun textView(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }
}
