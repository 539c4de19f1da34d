package com.garravio.sdk.wallet

/**
 * One of a payment method's "connections" (PaymentMethod, PayTypeDataAdapter). Nothing in the tree reads its
 * fields, so it carries none.
 */
class PaymentConnection
