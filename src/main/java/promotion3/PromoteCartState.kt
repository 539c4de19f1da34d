package promotion3

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import kotlin.jvm.JvmStatic

enum class PromoteCartState {
    Discount, RewardPoint;

    companion object {
        /**
         * Entrance of parsing engine type into state.
         *
         * Exists for Java.
         */
        @JvmStatic
        fun fromPromotionEngineType(engineType: String?): PromoteCartState? {
            // Both point-reward engine types map to RewardPoint. An unrecognised type (from()
            // gives null) yields null. Any other type yields Discount.
            return when (PromotionEngineTypeEnum.from(engineType)) {
                PromotionEngineTypeEnum.RewardReachPriceWithPoint -> RewardPoint
                PromotionEngineTypeEnum.RewardReachPriceWithRatePoint -> RewardPoint
                null -> null
                else -> Discount
            }
        }

        /** [fromPromotionEngineType] under the name the promotion page's first load (InitializeLaunch) calls. */
        @JvmStatic
        fun from(engineType: String?) = fromPromotionEngineType(engineType)
    }

}
