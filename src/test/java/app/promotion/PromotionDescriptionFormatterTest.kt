package app.promotion

import com.torlanix.data.model.promotion.v2.PromotionV2Data
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.AppHost

/**
 * The rules row of the promotion list from before the promotion engine (PromotionRulesViewHolder) writes a rate
 * promotion's conditions, one a line: the amount to reach and the part of the price the rate takes off, and with no
 * amount to reach the one-dollar wording.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PromotionDescriptionFormatterTest {

    @Test
    fun aRatePromotionsConditionsSayWhatTheyTakeOff() {
        // the app's start sets up the price formatter the conditions' amounts are written with
        AppHost.startApp()
        val app = RuntimeEnvironment.getApplication()
        val promotion = PromotionV2Data(
            typeDef = "TotalPrice", discountTypeDef = "DiscountRate",
            conditionList = listOf(
                PromotionV2Data.Condition(totalPrice = BigDecimal(100), discountRate = BigDecimal("0.95")),
                PromotionV2Data.Condition(totalPrice = BigDecimal.ZERO, discountRate = BigDecimal("0.9")),
            ),
        )

        assertEquals("Spend \$100.00, get 5% off\nGet 10% off every purchase", PromotionDescriptionFormatter.formatDescription(app, promotion))
    }
}
