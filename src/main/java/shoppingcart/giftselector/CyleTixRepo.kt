/*
 * Reads one promotion's data from the current shopping cart and requests that promotion's gift
 * list from the API. The cart manager must be assigned before any lazy property or getGiftList is
 * used. Each lazy value reads the cart once and then keeps that result.
 */
package shoppingcart.giftselector

import android.content.Context

import app.api.ApiClient
import app.api.init.getBodyOrThrow
import app.settings.AppConfig

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionGiftListRequest
import com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionGiftListResponse
import com.torlanix.data.model.shoppingcart.v4.GiftPromotionRule
import com.torlanix.data.model.shoppingcart.v4.PromotionList

import session.CartActions

class CyleTixRepo(val context: Context, val promotionId: Int) {

    lateinit var shoppingCartDataManager: CartActions

    private val api = ApiClient

    /**
     * First cart promotion whose promotionId matches; null when the cart, its data or its list is
     * missing, or nothing matches.
     */
    private val selectedPromotion: PromotionList? by lazy {
        shoppingCartDataManager.getShoppingCart()?.shoppingCartData?.promotionList?.find {
            it.promotionId == promotionId
        }
    }

    val promotionTitle: String by lazy {
        selectedPromotion?.title ?: ""
    }

    val promotionEngineType by lazy {
        PromotionEngineTypeEnum.from(selectedPromotion?.promotionConditionTypeDef)
    }

    val giftPromotionRules: List<GiftPromotionRule> by lazy {
        selectedPromotion?.giftPromotionRules ?: emptyList()
    }

    /**
     * Conditions of the first selected-info entry for this promotion; empty when there is none.
     */
    val selectedConditions by lazy {
        shoppingCartDataManager.getShoppingCart()?.shoppingCartData?.giftPromotionSelectedInfo?.find {
            it.promotionId == promotionId
        }?.conditions ?: emptyList()
    }

    /**
     * Selected-info entries of every other promotion, excluding this one; empty when the cart data
     * is missing.
     */
    val unselectedGifts by lazy {
        shoppingCartDataManager.getShoppingCart()?.shoppingCartData?.giftPromotionSelectedInfo?.filter {
            it.promotionId != promotionId
        } ?: emptyList()
    }

    /**
     * Sends only tags of rules whose isMatch is exactly true, so null counts as unmatched; a rule
     * without a tag sends an empty string. For example, rules A(true), B(null) and an untagged
     * C(true) send [A, ""].
     */
    suspend fun getGiftList(): GiftPromotionGiftListResponse {
        return getBodyOrThrow(
            api.getApiService().getGiftPromotionGiftList(
                GiftPromotionGiftListRequest(
                    AppConfig.getMinAppVersion(),
                    promotionId,

                    giftPromotionRules.filter { it.isMatch == true }.map { it.promotionTag ?: "" },
                    null
                )
            )
        )
    }
}
