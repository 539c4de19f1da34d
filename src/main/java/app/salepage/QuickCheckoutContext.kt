package app.salepage

/** The quick-checkout popup is opened for one service type (GarviNorView passes the sale page's). */
typealias QuickCheckoutContext = ServiceType
