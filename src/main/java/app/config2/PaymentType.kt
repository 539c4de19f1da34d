/*
 * Lists the payment methods the app distinguishes and maps statistics type definitions onto them.
 * The mapping is an extension function declared in the companion, so callers must bring it into
 * scope from there.
 */
package app.config2

import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef

enum class PaymentType {
    PXPay,
    Line,
    JKOPay,
    FBMessenger,
    PayMe,
    GooglePay,
    ICashPay,
    TalsaRo,
    WeChatPayHK,
    PoyaPay,
    Atome,
    BoCPay,
    OpenWallet,
    PXPayPlus,
    ;

    companion object {
        /**
         * LinePay maps to Line, and no branch yields FBMessenger, so this mapping never produces
         * it.
         */
        fun StatisticsTypeDef.fromStatisticsType(): PaymentType? = when (this) {
            StatisticsTypeDef.PXPay -> PXPay
            StatisticsTypeDef.LinePay -> Line
            StatisticsTypeDef.JKOPay -> JKOPay
            StatisticsTypeDef.ICashPay -> ICashPay
            StatisticsTypeDef.PayMe -> PayMe
            StatisticsTypeDef.GooglePay -> GooglePay
            StatisticsTypeDef.OpenWallet -> OpenWallet
            StatisticsTypeDef.TalsaRo -> TalsaRo
            StatisticsTypeDef.WeChatPayHK -> WeChatPayHK
            StatisticsTypeDef.PoyaPay -> PoyaPay
            StatisticsTypeDef.Atome -> Atome
            StatisticsTypeDef.BoCPay -> BoCPay
            StatisticsTypeDef.PXPayPlus -> PXPayPlus
            else -> null
        }
    }
}
