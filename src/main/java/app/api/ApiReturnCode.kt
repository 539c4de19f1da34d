package app.api

/**
 * The return codes of the shop's web API ("API0001" is success); [from] maps a response's code. The cart page's
 * presenter branches on their declaration order (ShoppingCartPresenter.handleReturnCode: API5011, a cart, is 10).
 */
enum class ApiReturnCode {
    API0001, API0002, API0003, API0004, API0005, API0006, API0007, API0008, API0009,
    API2001, API5011, API5012, API5015, API5019, API5101, API5109, API5110,
    Unknown,
    ;

    companion object {
        @JvmStatic
        fun from(code: String?): ApiReturnCode = entries.firstOrNull { it.name == code } ?: Unknown
    }
}
