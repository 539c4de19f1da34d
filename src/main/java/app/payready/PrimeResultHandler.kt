package app.payready

import payment.thirdparty.ThirdPartyPayment

/** A pay method's prime result ([ThirdPartyPayment.ResultCallback]: the prime, or a failure message) under the name the payments take it by. */
typealias PrimeResultHandler = ThirdPartyPayment.ResultCallback
