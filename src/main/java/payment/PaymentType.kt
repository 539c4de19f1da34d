package payment

/**
 * Each constant carries the wire string it is matched against, which can differ from the constant
 * name, e.g. StripeCreditCard maps to "CreditCardOnce_Stripe" and ICASH_PAY to "icashPay".
 */
enum class PaymentType(val value: String) {
    Wallet("Wallet"),
    CreditCardInstallment("CreditCardInstallment"),
    CreditCard("CreditCardOnce"),
    FamiPay("Family"),
    SevenIBon("SevenEleven"),
    ATMVirtualAccount("ATM"),
    CashOnDelivery("CashOnDelivery"),
    LinePay("LinePay"),
    GlobalPay("GlobalPay"),
    CathayPay("CathayPay"),
    StripeCreditCard("CreditCardOnce_Stripe"),
    GooglePay("GooglePay"),
    PX_PAY("PXPay"),
    JKO_PAY("JKOPay"),
    ICASH_PAY("icashPay"),
    OPEN_WALLET("OpenWallet"),
    EASY_WALLET("TalsaRo"),
    PayMe("EWallet_PayMe"),
    AFTEE("Aftee"),
    Atome("Atome"),
    HiLifePay("HiLife"),
    CheckoutDotCom("CreditCardOnce_CheckoutDotCom"),
    CustomOfflinePayment("CustomOfflinePayment"),
    ALIPAY_HK("AliPayHK_EftPay"),
    WECHATPAY_HK("WechatPayHK_EftPay"),
    RazorPay("RazerPay"),
    POYAPay("PoyaPay"),
    RazorPayCreditCard("CreditCardOnce_Razer"),
    BOC_Pay("BoCPay_SwiftPass"),
    UPOP("UnionPay_EftPay"),
    PX_PAY_PLUS("PXPayPlus"),
    PLUS_PAY("PlusPay"),
    FamiPayWallet("FamilyMartOnlinePay"),
    FPX("OnlineBanking_Razer"),
    GrabPay("GrabPay_Razer"),
    Boost("Boost_Razer"),
    TNG("TNG_Razer"),
    CATHAYBK("TwoCTwoP"),
    DinoPay("CreditCardOnce_AsiaPay"),
    DinoPay_FPX("OnlineBanking_AsiaPay"),
    DinoPay_GrabPay("GrabPay_AsiaPay"),
    DinoPay_Boost("Boost_AsiaPay"),
    DinoPay_TNG("TNG_AsiaPay"),
    // The product page's delivery/payment sheet names these three; the tree gives no wire code, so
    // each matches its constant name.
    Ninepay("Ninepay"),
    StripePay("StripePay"),
    DynamicPayment("DynamicPayment"),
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
