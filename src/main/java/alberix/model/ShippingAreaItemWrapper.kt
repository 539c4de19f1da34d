package alberix.model

/** One row of the cart's shipping-area list, handed to the row's click (MultiActionClickListener's last kind). */
class ShippingAreaItemWrapper
