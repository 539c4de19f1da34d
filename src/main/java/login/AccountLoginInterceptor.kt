package login

/** The web cart's UnionPay app link (upwrp://) opened in the UnionPay app. */
typealias AccountLoginInterceptor = payment3.UnionPayUrlHandler
