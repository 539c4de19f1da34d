package app.pelmeto.urloverride

/** The cart's pay processors' name for an interceptor built from a lambda ([LambdaRequestInterceptor]). */
typealias UrlOverrider = LambdaRequestInterceptor
