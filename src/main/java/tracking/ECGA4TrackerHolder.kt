package tracking

/** The web cart's "PaymentMethod" tracking call (the payment info, to the analytics and to Facebook). */
typealias ECGA4TrackerHolder = app.cart.tracking.CartEventTracker
