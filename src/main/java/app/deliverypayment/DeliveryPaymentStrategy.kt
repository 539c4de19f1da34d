package app.deliverypayment

/**
 * What the product page's delivery/payment sheet builds its rows from (DeliveryPaymentView's
 * pay/shipping state), handed to each [PayTypeRenderer]; the renderer keeps it and reads none of it.
 */
interface DeliveryPaymentStrategy
