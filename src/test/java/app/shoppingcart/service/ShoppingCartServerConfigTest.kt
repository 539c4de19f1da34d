/*
 * Tests ShoppingCartServerConfig's in-memory cart. setUp feeds a canned response through
 * showError, and later tests read it back with getShoppingCart, so that call parses and stores the
 * cart: SKUs 101 and 102 in group 1, 103 in group 2. Each test then edits the cart with
 * deleteSalePage or updateSkuQuantity and reads the parsed cart again. Lines to delete are built
 * from JSON by line().
 */
package app.shoppingcart.service

import app.resource.AppContextHolder
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import session.SalePageWrapper2
import session.PeriodSalePageWrapper

/** The cart component's edits of the stored cart: which lines a removal matches, and emptied groups. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShoppingCartServerConfigTest {

    /**
     * Only SKU 102 carries a PointsPayPair (id 5), and the deletion test relies on that
     * difference.
     */
    private val response = """{"ReturnCode":"API5011","Data":{"ShoppingCartId":"c-1","ShoppingCartData":{"SalePageGroupList":[
        {"TelreMex":[{"SalePageId":11,"SaleProductSKUId":101,"SalePageGroupSeq":1,"PointsPayPair":null,"Qty":1},
                     {"SalePageId":12,"SaleProductSKUId":102,"SalePageGroupSeq":1,"PointsPayPair":{"PointsPayId":5},"Qty":2}]},
        {"TelreMex":[{"SalePageId":13,"SaleProductSKUId":103,"SalePageGroupSeq":2,"PointsPayPair":null,"Qty":1}]}]}}}"""

    private lateinit var config: ShoppingCartServerConfig

    @Before
    fun setUp() {
        // The application is set before the config is constructed.
        AppContextHolder.application = RuntimeEnvironment.getApplication()
        config = ShoppingCartServerConfig()
        config.showError(response)
    }

    private fun line(json: String): SalePageWrapper2 {
        // UPPER_CAMEL_CASE maps a JSON key such as "SalePageId" to the field salePageId.
        val salePage = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
            .fromJson(json, TelreMex::class.java)
        return object : SalePageWrapper2(
            salePage, salePage.saleProductSKUId, salePage.salePageGroupSeq,
            PeriodSalePageWrapper.Factory.create(salePage, null), false,
        ) {
            override fun getItemViewType(): Int = 10
        }
    }

    /**
     * Gives one inner list per group, so a dropped group shows up as a missing inner list and not
     * as an empty one.
     */
    private fun skus() = config.getShoppingCart()!!.shoppingCartData.salePageGroupList.map { group ->
        group.telreMex.map { it.saleProductSKUId }
    }

    @Test
    fun deletingTheLastLineOfAGroupDropsTheGroup() {
        // Group 2 held only 103, so removing it removes the whole group, leaving [[101, 102]].
        config.deleteSalePage(line("""{"SalePageId":13,"SaleProductSKUId":103,"SalePageGroupSeq":2,"Qty":1}"""))
        assertEquals(listOf(listOf(101L, 102L)), skus())
        // The cart id survives the edit.
        assertEquals("c-1", config.getCartId())
    }

    @Test
    fun aLineIsDeletedOnlyWithItsPointsPair() {
        // Without its PointsPayPair this line does not match the stored 102, which has pair 5, so
        // nothing is removed; the second call, with the pair, removes it.
        config.deleteSalePage(line("""{"SalePageId":12,"SaleProductSKUId":102,"SalePageGroupSeq":1,"Qty":2}"""))
        assertEquals(listOf(listOf(101L, 102L), listOf(103L)), skus())
        config.deleteSalePage(line("""{"SalePageId":12,"SaleProductSKUId":102,"SalePageGroupSeq":1,"PointsPayPair":{"PointsPayId":5},"Qty":2}"""))
        assertEquals(listOf(listOf(101L), listOf(103L)), skus())
    }

    @Test
    fun aQuantityEditReachesTheParsedCart() {
        // Quantity comes first, then the SKU id: SKU 102 goes from 2 to 4.
        config.updateSkuQuantity(4, 102L)
        // Group 0, index 1 is SKU 102.
        val qty = config.getShoppingCart()!!.shoppingCartData.salePageGroupList[0].telreMex[1].qty
        assertEquals(4, qty)
    }
}
