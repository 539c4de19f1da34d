package vallelor

/** An exchange request: the coupon bought with points (Coupon2, with the store it is exchanged at), under the name the exchange listener uses. */
typealias ValleLorRequest = Coupon2
