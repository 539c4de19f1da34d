package com.torlanix.data.model.shoppingcart.v4

/** A checkout pay type's statistics type, as the cart data names it (its value). */
enum class StatisticsTypeDef(val value: String) {
    PXPay("PXPay"),
    PXPayPlus("PXPayPlus"),
    LinePay("LinePay"),
    JKOPay("JKOPay"),
    ICashPay("ICashPay"),
    PayMe("PayMe"),
    GooglePay("GooglePay"),
    OpenWallet("OpenWallet"),
    TalsaRo("TalsaRo"),
    WeChatPayHK("WeChatPayHK"),
    PoyaPay("PoyaPay"),
    Atome("Atome"),
    BoCPay("BoCPay"),
    FreeOfCharge("FreeOfCharge"),
    /** The card and cash pay types (the cart's pay-type lists name them so): no pay app to check. */
    CreditCardOnce("CreditCardOnce"),
    CreditCardInstallment("CreditCardInstallment"),
    CashOnDelivery("CashOnDelivery");

    companion object {
        fun from(value: String?): StatisticsTypeDef? = entries.firstOrNull { it.value == value }
    }
}
