/*
 * Lists the supported third-party payment methods and gives the string form of each.
 */
package payment.thirdparty

enum class PaymentMethod {
    GooglePay, AliPayHKEftPay, WechatPayHKEftPay, TalsaRo;

    /**
     * The two EftPay values get underscore names, while the rest keep the enum name, so TalsaRo
     * gives "TalsaRo".
     */
    override fun toString(): String =
        when (this) {
            AliPayHKEftPay -> "AliPayHK_EftPay"
            WechatPayHKEftPay -> "WechatPayHK_EftPay"
            else -> super.toString()
        }
}
