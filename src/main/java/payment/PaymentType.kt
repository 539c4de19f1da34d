package payment

/**
 * Each constant carries the wire string it is matched against, which can differ from the constant
 * name, e.g. CreditCardOnceStripe maps to "CreditCardOnce_Stripe" and ICashPay to "icashPay".
 */
enum class PaymentType(val value: String) {
    Wallet("Wallet"),
    CreditCardInstallment("CreditCardInstallment"),
    CreditCardOnce("CreditCardOnce"),
    Family("Family"),
    SevenEleven("SevenEleven"),
    ATM("ATM"),
    CashOnDelivery("CashOnDelivery"),
    LinePay("LinePay"),
    GlobalPay("GlobalPay"),
    CathayPay("CathayPay"),
    CreditCardOnceStripe("CreditCardOnce_Stripe"),
    GooglePay("GooglePay"),
    PXPay("PXPay"),
    JKOPay("JKOPay"),
    ICashPay("icashPay"),
    OpenWallet("OpenWallet"),
    TalsaRo("TalsaRo"),
    PayMe("EWallet_PayMe"),
    Aftee("Aftee"),
    Atome("Atome"),
    HiLife("HiLife"),
    CheckoutDotCom("CreditCardOnce_CheckoutDotCom"),
    CustomOfflinePayment("CustomOfflinePayment"),
    AliPayHK("AliPayHK_EftPay"),
    WeChatPayHK("WechatPayHK_EftPay"),
    RazerPay("RazerPay"),
    PoyaPay("PoyaPay"),
    CreditCardOnce_Razer("CreditCardOnce_Razer"),
    BoCPay("BoCPay_SwiftPass"),
    UnionPay_EftPay("UnionPay_EftPay"),
    PXPayPlus("PXPayPlus"),
    PlusPay("PlusPay"),
    FamilyMartOnlinePay("FamilyMartOnlinePay"),
    OnlineBank("OnlineBanking_Razer"),
    GrabPay("GrabPay_Razer"),
    Boost("Boost_Razer"),
    TNG("TNG_Razer"),
    TwoCTwoP("TwoCTwoP"),
    CreditCardOnce_AsiaPay("CreditCardOnce_AsiaPay"),
    OnlineBanking_AsiaPay("OnlineBanking_AsiaPay"),
    GrabPay_AsiaPay("GrabPay_AsiaPay"),
    Boost_AsiaPay("Boost_AsiaPay"),
    TNG_AsiaPay("TNG_AsiaPay"),
    Unknown("Unknown");

    companion object {
        @JvmStatic
        fun from(value: String) = try {
            // Matching ignores case and takes the first hit in declaration order, so two entries
            // must never share a value differing only by case.
            values().first {
                it.value.equals(value, true)
            }
        } catch (e: Exception) {
            Unknown
        }
    }
}
