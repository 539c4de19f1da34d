package app.shoppingcart.service

import android.content.Context
import app.resource.AppContextHolder
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torlanix.data.model.shoppingcart.v4.ShippingArea
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import json.GsonHolder
import session.CartActions
import session.SalePageWrapper2
import java.math.BigDecimal

/**
 * The cart module's [CartActions] (the primary half of the cart component that
 * ShoppingCartServiceImpl sets up). The last cart response is kept as JSON in the cart preferences
 * ([ShoppingCartLocalStore]); the cart screens read it back as [ShoppingCartV4] (the whole answer, as
 * loadCart parses it), and their edits
 * (quantities, removed lines, the shopper's choices for the next calculation) change that JSON in
 * place. The response's "Data" holds the cart, its groups ("SalePageGroupList") hold the lines
 * ("TelreMex"); the backend names its fields in upper camel case.
 */
class ShoppingCartServerConfig : CartActions {

    private val store: ShoppingCartLocalStore by lazy {
        ShoppingCartLocalStore().also {
            it.preferences = AppContextHolder.application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        }
    }

    private val gson: Gson by lazy {
        GsonHolder.getGsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
    }

    /** The parsed stored cart; dropped on every change and by [refresh]. */
    private var cached: ShoppingCartV4? = null

    @Volatile
    var isLoading: Boolean = false
        private set

    /** The stored response, or null when none was saved yet or it is not a JSON object. */
    private fun loadResponse(): JsonObject? = runCatching { store.loadDefaultData() }.getOrNull()

    /** Runs [edit] on the stored response's cart and stores the result; nothing happens without one. */
    private fun editCart(edit: (JsonObject) -> Unit) {
        val response = loadResponse() ?: return
        if (response.get("Data")?.isJsonObject != true) response.add("Data", JsonObject())
        edit(ShoppingCartLocalStore.getDataObject(response))
        store.saveDefaultData(response.toString())
        cached = null
    }

    private fun cartData(cart: JsonObject): JsonObject {
        if (cart.get("ShoppingCartData")?.isJsonObject != true) cart.add("ShoppingCartData", JsonObject())
        return cart.getAsJsonObject("ShoppingCartData")
    }

    private fun groups(cart: JsonObject): JsonArray? =
        cart.getAsJsonObject("ShoppingCartData")?.get("SalePageGroupList")?.takeIf { it.isJsonArray }?.asJsonArray

    /** Every line of every group that [matches]. */
    private fun lines(cart: JsonObject, matches: (JsonElement) -> Boolean): List<JsonObject> =
        groups(cart)?.flatMap { group ->
            group.asJsonObject.getAsJsonArray("TelreMex")?.filter(matches)?.map { it.asJsonObject } ?: emptyList()
        } ?: emptyList()

    /** Removes the lines [matches] picks from every group (and the sold-out lines), and the groups left without lines. */
    private fun removeLines(cart: JsonObject, matches: (JsonElement) -> Boolean) {
        cart.getAsJsonObject("ShoppingCartData")?.get("SoldoutTelreMex")?.takeIf { it.isJsonArray }?.asJsonArray?.removeAll(matches)
        groups(cart)?.removeAll { group ->
            val telreMex = group.asJsonObject.getAsJsonArray("TelreMex") ?: return@removeAll false
            telreMex.removeAll(matches)
            telreMex.size() == 0
        }
    }

    private fun skuMatcher(skuId: Long): (JsonElement) -> Boolean =
        { it.asJsonObject.get("SaleProductSKUId")?.asLong == skuId }

    override fun refresh() {
        cached = null
    }

    override fun updateSkuQuantity(quantity: Int, saleProductSkuId: Long) = editCart { cart ->
        lines(cart, skuMatcher(saleProductSkuId)).forEach { it.addProperty("Qty", quantity) }
    }

    /** The gifts chosen for one promotion group, kept by group for the next calculation. */
    override fun setGiftSelections(groupIndex: Int, selections: ArrayList<*>) = editCart { cart ->
        val gifts = cart.getAsJsonObject("SelectedGifts") ?: JsonObject().also { cart.add("SelectedGifts", it) }
        gifts.add(groupIndex.toString(), gson.toJsonTree(selections))
    }

    /** The kept gift picks, one entry a promotion (its id and its steps' picks); null when none are kept. */
    override fun getGiftSelections(): String? {
        val response = loadResponse() ?: return null
        val gifts = ShoppingCartLocalStore.getDataObject(response).get("SelectedGifts")?.takeIf { it.isJsonObject } ?: return null
        return JsonArray().also { list ->
            gifts.asJsonObject.entrySet().forEach { (promotionId, conditions) ->
                list.add(JsonObject().apply { addProperty("PromotionId", promotionId.toInt()); add("Conditions", conditions) })
            }
        }.toString()
    }

    override fun getShoppingCart(): ShoppingCartV4? {
        cached?.let { return it }
        val response = loadResponse() ?: return null
        return runCatching {
            gson.fromJson(response, ShoppingCartV4::class.java)
        }.getOrNull().also { cached = it }
    }

    /** Marks the line with this id (its SKU) as the one the shopper picked. */
    override fun selectSalePage(cartItemId: Long) = editCart { cart ->
        cart.addProperty("SelectedCartItemId", cartItemId)
    }

    /** The line's regular (periodic) order: how many deliveries and the buy option. */
    override fun updateRegularOrder(maxDeliveryTimes: Int, cartItemId: Long, buyTypeOption: String) = editCart { cart ->
        lines(cart, skuMatcher(cartItemId)).forEach { line ->
            val setting = line.getAsJsonObject("SelectedRegularOrderSetting")
                ?: JsonObject().also { line.add("SelectedRegularOrderSetting", it) }
            setting.addProperty("MaxDeliverCount", maxDeliveryTimes)
            setting.addProperty("Option", buyTypeOption)
        }
    }

    override fun setDeliveryCounts(deliveryCounts: HashMap<*, *>, regularOrderAreaId: Int) = editCart { cart ->
        cart.add("SelectedDeliveryCounts", gson.toJsonTree(deliveryCounts))
        cart.addProperty("RegularOrderAreaId", regularOrderAreaId)
    }

    override fun getSelectedDeliveryTypeIds(): List<Long> {
        val response = loadResponse() ?: return emptyList()
        val picks = ShoppingCartLocalStore.getDataObject(response).get("SelectedDeliveryCounts")
            ?.takeIf { it.isJsonObject }?.asJsonObject ?: return emptyList()
        return picks.entrySet().filter { it.value.isJsonPrimitive && it.value.asBoolean }.mapNotNull { it.key.toLongOrNull() }
    }

    override fun setSelectedPeriods(selectedPeriods: HashMap<Long, Boolean>) = editCart { cart ->
        cart.add("SelectedPeriods", gson.toJsonTree(selectedPeriods))
    }

    /**
     * Takes the raw cart response as the cart screens received it (AbsShoppingCartDataActivity
     * passes it here before parsing) and keeps it as the stored cart.
     */
    override fun showError(message: String) {
        store.saveDefaultData(message)
        cached = null
    }

    override fun setCouponCode(couponCode: String, reCommendDataHeadCode: String) = editCart { cart ->
        cart.addProperty("PromoCode", couponCode)
        cart.addProperty("RecommendDataHeadCode", reCommendDataHeadCode)
    }

    override fun setAmounts(amountDiscount: BigDecimal, amountGiftPoint: BigDecimal) = editCart { cart ->
        cart.addProperty("AmountDiscount", amountDiscount)
        cart.addProperty("AmountGiftPoint", amountGiftPoint)
    }

    override fun getAmountDiscount(): BigDecimal? =
        loadResponse()?.let { ShoppingCartLocalStore.getDataObject(it).get("AmountDiscount") }?.takeIf { it.isJsonPrimitive }?.asBigDecimal

    override fun setSelectedPayType(payType: String) = editCart { cart ->
        cart.addProperty("SelectedPayType", payType)
    }

    override fun getSelectedPayType(): String? =
        loadResponse()?.let { ShoppingCartLocalStore.getDataObject(it).get("SelectedPayType") }?.takeIf { it.isJsonPrimitive }?.asString

    override fun setPointsPayId(payId: Int) = editCart { cart ->
        cart.addProperty("PointsPayId", payId)
    }

    override fun setShippingArea(area: ShippingArea) = editCart { cart ->
        cartData(cart).add("SelectedShippingArea", gson.toJsonTree(area))
    }

    /** The cart changed on the screen: the next load recalculates it. */
    override fun notifyCartChanged() {
        setLastAction(CartActions.CartAction.Calculate)
    }

    /** Removes this line (same sale page, SKU, group and points pair) and a group it leaves empty. */
    override fun deleteSalePage(page: SalePageWrapper2) = editCart { cart ->
        groups(cart)?.removeAll { TelreMexEmptyCheck(store, page).invoke(it) }
    }

    override fun clearCart() = editCart { cart ->
        removeLines(cart, AlwaysTrueFilter.instance)
    }

    override fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    /** Removes every line of this line's SKU (e.g. when it moves to the favourites). */
    override fun removeSalePage(page: SalePageWrapper2) = editCart { cart ->
        removeLines(cart, SkuIdMatcher(page))
    }

    /** Writes the line's edited quantity into the stored cart. */
    override fun setSelectedSalePage(page: SalePageWrapper2) = editCart { cart ->
        groups(cart)?.forEach { group ->
            ShoppingCartLocalStore.addQtyToMatchingItems(group.asJsonObject.getAsJsonArray("TelreMex"), page)
        }
    }

    override fun setMaxDeliveryCount(count: Int) = editCart { cart ->
        cart.addProperty("MaxDeliveryCount", count)
    }

    /** The stored cart's id; empty before a cart was loaded. */
    override fun getCartId(): String =
        loadResponse()?.let { ShoppingCartLocalStore.getDataObject(it).get("ShoppingCartId") }
            ?.takeIf { !it.isJsonNull }?.asString ?: ""

    override fun updateCartQuantity(quantity: Int, cartItemId: Long) = updateSkuQuantity(quantity, cartItemId)

    override fun removeItem(cartItemId: Long) = editCart { cart ->
        removeLines(cart, skuMatcher(cartItemId))
    }

    /** Keeps the server's message with the stored cart response. */
    override fun showMessage(message: String) {
        val response = loadResponse() ?: return
        response.addProperty("Message", message)
        store.saveDefaultData(response.toString())
        cached = null
    }

    override fun setLastAction(action: CartActions.CartAction) {
        store.cartData = action
    }

    /** The quantity of the line picked with [selectSalePage]. */
    override fun updateQuantity(quantity: Int) = editCart { cart ->
        val picked = cart.get("SelectedCartItemId")?.takeIf { !it.isJsonNull }?.asLong ?: return@editCart
        lines(cart, skuMatcher(picked)).forEach { it.addProperty("Qty", quantity) }
    }

    /** Before anything was recorded, the cart has still to be fetched. */
    override fun getLastAction(): CartActions.CartAction = store.cartData ?: CartActions.CartAction.GetShoppingCart

    private companion object {
        const val PREFS_NAME = "com.torlanix.shoppingcart"
    }
}
