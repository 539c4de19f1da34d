package checkout.payment

import payment.thirdparty.ThirdPartyPayment

/**
 * What CheckoutView.requestPayment hands the pay SDK (rule 1: the decompiler's name for it): the
 * start-phase callback ThirdPartyPayment.startPayment reports to (PaymentAppCallback maps it onto
 * the checkout's result stream).
 */
typealias CarouselContent = ThirdPartyPayment.PaymentCallback
