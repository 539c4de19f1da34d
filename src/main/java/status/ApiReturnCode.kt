package status

/** The web API's return codes, under the package the coupon service's mappers import them from. */
typealias ApiReturnCode = app.api.ApiReturnCode
