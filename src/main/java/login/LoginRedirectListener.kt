package login

/** The web cart's UnionPay return (a unionpay:// link's url parameter loaded, history cleared). */
typealias LoginRedirectListener = payment3.UnionPayPayFinishRequestListener
