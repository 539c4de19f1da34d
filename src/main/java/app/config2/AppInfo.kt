package app.config2

/** A payment method's settings (AppConfig.findItemByEnum's [PaymentTypeItem]) under the name the quick checkout and the pay-ready link routing use. */
typealias AppInfo = PaymentTypeItem
