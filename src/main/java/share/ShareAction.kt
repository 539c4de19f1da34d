package share

/** The share item's action as the coupon, sale page and toolbar menu pages name it: [app.share.ShareAction]. */
typealias ShareAction = app.share.ShareAction
