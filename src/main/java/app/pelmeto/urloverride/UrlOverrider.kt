package app.pelmeto.urloverride

/** The cart's pay processors' name for an interceptor built from a lambda ([LambdaRequestInterceptor]). */
typealias UrlOverrider = LambdaRequestInterceptor

/** The WeChat Pay processor's name for a web page's URL interceptor ([RequestInterceptor]). */
typealias WebInterceptor = RequestInterceptor
