package com.torlanix.data.model.px

/** The return codes of the quick checkout's payment-URL request: API0009 gives the URL, the API7xxx codes the refusals the sheet explains. */
enum class QuickCheckoutPaymentReturnCode {
    API0009,
    API7001,
    API7002,
    API7003,
    API7004;

    companion object {
        /** The code of that name; null for a missing or other one. */
        @JvmStatic
        fun from(code: String?): QuickCheckoutPaymentReturnCode? = values().firstOrNull { it.name == code }
    }
}
