package apiresponse

/** The web API's return codes, under the package the coupon repo's mappers import them from. */
typealias ApiReturnCode = app.api.ApiReturnCode
